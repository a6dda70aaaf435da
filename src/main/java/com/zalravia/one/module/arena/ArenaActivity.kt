/*
 * Hosts the arena lobby in landscape, full screen, as a ViewPager2 with two pages: honor at index
 * 0 and the full ranking at index 1. The user cannot swipe between pages, so the two tab images
 * are the only way to switch. The arenaTagChoose flag records which tab is selected and gates each
 * handler. Selecting the other tab logs a tracking event, swaps both tab backgrounds and moves the
 * pager, in that order.
 */
package com.zalravia.one.module.arena

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import cc.taylorzhang.singleclick.onSingleClick
import com.drake.statusbar.immersive
import com.drake.statusbar.setActionBarTransparent
import com.zalravia.common.base.BaseActivity
import com.zalravia.common.service.VOStudyReportService
import com.zalravia.common.util.BuriedPointUtil
import com.zalravia.one.R
import com.zalravia.one.databinding.ActivityArenaBinding
import com.zalravia.one.module.arena.honor.ArenaHonorFragment
import com.zalravia.one.module.arena.ranking.ArenaRankingFragment

class ArenaActivity : BaseActivity<ActivityArenaBinding, ArenaViewModel>() {

    /**
     * Starts true to match the pager's first page; the tab handlers must keep it in step with
     * currentItem.
     */
    private var arenaTagChoose = true // true:荣誉 false:全部

    override var isFullScreen: Boolean = true

    override var orientationFlag: Int = 2

    override fun initView() {
        immersive(0, true)
        setActionBarTransparent()

        initClick()

        val list = ArrayList<Fragment>()
        list.add(ArenaHonorFragment())
        list.add(ArenaRankingFragment())
        viewBinding.vpArena.apply {
            // A limit of 2 covers both pages, so the page that is not shown stays built and keeps
            // its state.
            offscreenPageLimit = 2
            // Turns off swiping, so the pager and the flag cannot fall out of step.
            isUserInputEnabled = false
            adapter = object : FragmentStateAdapter(this@ArenaActivity) {
                override fun getItemCount(): Int = list.size

                // Returns the instances built above instead of making new ones.
                override fun createFragment(position: Int): Fragment = list[position]
            }
        }
    }

    private fun initClick() {
        viewBinding.ivArenaBack.onSingleClick(500, false) {
            finish()
        }
        viewBinding.ivArenaHonor.onSingleClick(500, false) {
            // Tapping the tab that is already selected does nothing, so no duplicate tracking
            // event is logged.
            if (!arenaTagChoose) {
                BuriedPointUtil.addBuriedPoint(
                    "app_jjc_rongyu",
                    "竞技场大厅点击荣誉"
                )
                viewBinding.ivArenaHonor.setBackgroundResource(R.drawable.tag_arena_honor_selected)
                viewBinding.ivArenaRanking.setBackgroundResource(R.drawable.tag_arena_ranking)
                viewBinding.vpArena.currentItem = 0
                arenaTagChoose = true
            }
        }
        viewBinding.ivArenaRanking.onSingleClick(500, false) {
            if (arenaTagChoose) {
                BuriedPointUtil.addBuriedPoint(
                    "app_jjc_all",
                    "竞技场大厅点击全部"
                )
                viewBinding.ivArenaHonor.setBackgroundResource(R.drawable.tag_arena_honor_default)
                viewBinding.ivArenaRanking.setBackgroundResource(R.drawable.tag_arena_ranking_selected)
                viewBinding.vpArena.currentItem = 1
                arenaTagChoose = false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Passes false to the study-report service every time the screen comes back to the
        // foreground.
        VOStudyReportService.controlStudyReport(this, false)
    }

    override fun setViewBinding(): ActivityArenaBinding {
        return ActivityArenaBinding.inflate(layoutInflater)
    }

    override fun getPageName(): String {
        return "竞技场"
    }

    override fun initData() {}

    override fun setViewModelClass(): Class<ArenaViewModel> {
        return ArenaViewModel::class.java
    }

}
