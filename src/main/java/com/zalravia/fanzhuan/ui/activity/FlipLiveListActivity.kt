/*
 * Shows two swipeable pages, live and replay lists, under a tab bar kept in step with the pager in
 * both directions. initData attaches the tab listener first, then builds the titles, fragments and
 * adapter, so each tab index matches the fragment at the same position in mFragmentList.
 */
package com.zalravia.fanzhuan.ui.activity

import android.os.Bundle
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.zalravia.common.base.CommonFragment
import com.zalravia.common.base.mvvm.CommonVMActivity
import com.zalravia.fanzhuan.adapter.MoreLiveFgtViewPagerAdapter
import com.zalravia.fanzhuan.databinding.ActivityFlipLiveListBinding
import com.zalravia.fanzhuan.ui.fragment.MoreLiveChildFragment
import com.zalravia.fanzhuan.ui.fragment.MoreReplayChildFragment
import com.zalravia.fanzhuan.viewmodel.MoreLiveViewModel
import androidx.viewpager.widget.ViewPager

class FlipLiveListActivity : CommonVMActivity<MoreLiveViewModel>() {
    private lateinit var binding: ActivityFlipLiveListBinding

    /**
     * Filled in initViewPager in the same order as the titles; the adapter reads both lists.
     */
    private val mFragmentList: ArrayList<CommonFragment> = arrayListOf()
    override fun getLayoutView(): View {
        binding = ActivityFlipLiveListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData() {
        initTab()
        initViewPager()
    }

    private fun initTab() {
        val textSize = QMUIDisplayHelper.sp2px(this, 15)
        val selectTextSize = QMUIDisplayHelper.dp2px(this, 16)
        // Fixed mode spreads the tabs across the full width instead of scrolling.
        binding.tabLiveLayout.setTabMode(TabLayout.MODE_FIXED)
        binding.tabLiveLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tab selection moves the pager; a null tab falls back to the first page.
                binding.vpContent.setCurrentItem(tab?.position ?: 0)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }


    private var mAdapter: MoreLiveFgtViewPagerAdapter? = null

    private fun initViewPager() {
        val mTitleList = arrayListOf<String>()
        // Title order must match mFragmentList: index 0 is live, 1 is replay.
        mTitleList.add(this.resources.getString(com.zalravia.common.R.string.live))
        mTitleList.add(this.resources.getString(com.zalravia.common.R.string.live_replay))
        mFragmentList.add(MoreLiveChildFragment())
        mFragmentList.add(MoreReplayChildFragment())
        binding.tabLiveLayout.setTitle(mTitleList)
        mAdapter = MoreLiveFgtViewPagerAdapter(this, mFragmentList, mTitleList)
        binding.vpContent.setAdapter(mAdapter)
        // A limit equal to the page count, here 2, keeps both fragments alive when switching
        // instead of rebuilding them.
        binding.vpContent.setOffscreenPageLimit(mFragmentList.size)
        binding.vpContent.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Swiping selects the matching tab, whose onTabSelected then sets the page already
                // shown; ViewPager ignores that, so the two listeners don't loop.
                val tab: TabLayout.Tab? = binding.tabLiveLayout.getTabAt(position)
                tab?.select()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    override fun setPageName(): String {
        return "直播课"
    }
}
