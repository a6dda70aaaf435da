/*
 * Builds a ranking screen with three tabs, each showing its own RankingListFragment, and a shared
 * header showing the current user's entry and the top three. tabMap fixes the tab order and
 * supplies the fragment for each page. A TabLayout listener and a ViewPager2 callback keep the
 * selected tab and the visible page in step. Each page change also refills the header from that
 * page's fragment. initView must load the fonts before initTabAndViewPager runs, because the tab
 * styling reads them.
 */
package com.zalravia.one.module.ranking

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Html
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import cc.taylorzhang.singleclick.onSingleClick
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.zalravia.common.base.BaseActivity
import com.zalravia.one.R
import com.zalravia.one.databinding.ActivityRankingBinding
import com.zalravia.one.module.category.album.RankingListFragment
import com.zalravia.one.module.history.HistoryActivity

class RankingActivity : BaseActivity<ActivityRankingBinding, RankingViewModel>() {

    // Tab title fonts
    private var fontDefault: Typeface? = null
    private var fontSelected: Typeface? = null

    /**
     * Insertion order matters, because each tab's index must match the page index the adapter and
     * the page callback give to the same key: 日榜 is 0, 周榜 is 1 and 总榜 is 2.
     */
    val tabMap: LinkedHashMap<String, RankingListFragment> = LinkedHashMap()

    override fun getPageName(): String {
        return "排行榜"
    }

    override fun initData() {
    }

    override fun initView() {
        // Both header actions go through onSingleClick with 1000 as its first argument, rather
        // than plain click listeners.
        viewBinding.ivRankingBack.onSingleClick(1000, false) { finish() }

        //跳转到历史学习记录

        viewBinding.tvRankingHistory.onSingleClick(1000, false) { startActivity(Intent(this, HistoryActivity::class.java)) }
        viewBinding.tvRankingHistory.paint.flags = Paint.UNDERLINE_TEXT_FLAG

        // These fonts must exist before initTabAndViewPager and the tab listener use them;
        // otherwise a null typeface is applied and the tab falls back to the view's default font.
        fontDefault = Typeface.createFromAsset(
            this.resources.assets,
            "inter_regular.otf"
        )
        fontSelected = Typeface.createFromAsset(
            this.resources.assets,
            "inter_semibold.otf"
        )

        initTabAndViewPager()
    }

    override fun setViewModelClass(): Class<RankingViewModel> {
        return RankingViewModel::class.java
    }


    override fun setViewBinding(): ActivityRankingBinding {
        return ActivityRankingBinding.inflate(layoutInflater)
    }

    /**
     * Uses full-screen mode and hides the navigation bar; titleBar gives rlRankingTitle room for
     * the status bar so the title is not drawn under it.
     */
    override fun immersionBar() {
        ImmersionBar.with(this)
            .fullScreen(true)
            .navigationBarColor(R.color.white)
            .titleBar(viewBinding.rlRankingTitle)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .statusBarDarkFont(true, 0.2f)
            .init()
    }

    /**
     * Reads whatever selfRankingInfo the fragment holds at call time; when it is null nothing is
     * touched, so the header keeps the previous tab's values.
     */
    fun showSelfStudyInfo(fragment: RankingListFragment) {
        val selfRankingInfo = fragment.selfRankingInfo
        if (selfRankingInfo != null) {
            viewBinding.tvSelfRanking.setColor(intArrayOf(Color.parseColor("#C291F9"), Color.parseColor("#AB69F5")))
            viewBinding.tvSelfRanking.text = "${selfRankingInfo.rank}"
            viewBinding.tvSelfNickname.text = selfRankingInfo.nickname
            // The nested small tags draw the 分 unit two steps smaller than the number; this score
            // comes from oneScore, while the podium uses score.
            viewBinding.tvSelfScore.text =
                Html.fromHtml("${selfRankingInfo.oneScore}<small><small>分</small></small>")
            Glide.with(this)
                .load(selfRankingInfo.headImg)
                .apply(RequestOptions.circleCropTransform())
                .into(viewBinding.ivSelfAvatar)
        }
    }

    /**
     * Fills only as many podium slots as there are entries, so a list of 2 updates first and
     * second and leaves third showing whatever an earlier tab put there; an empty list changes
     * nothing.
     */
    fun showTopThreeInfo(fragment: RankingListFragment) {
        val topThreeList = fragment.rankingTopThreeList
        if (topThreeList.isNotEmpty()) {
            //第一
            if (topThreeList.size >= 1) {
                viewBinding.tvFirstNickname.text = topThreeList.first().nickname
                viewBinding.tvFirstScore.text = Html.fromHtml("${topThreeList.first().score}<small><small>分</small></small>")
                Glide.with(this)
                    .load(topThreeList.first().headImg)
                    .apply(RequestOptions.circleCropTransform())
                    .into(viewBinding.ivFirstAvatar)
            }
            if (topThreeList.size >= 2) {
                //第二
                viewBinding.tvSecondNickname.text = topThreeList[1].nickname
                viewBinding.tvSecondScore.text = Html.fromHtml("${topThreeList[1].score}<small><small>分</small></small>")
                Glide.with(this)
                    .load(topThreeList[1].headImg)
                    .apply(RequestOptions.circleCropTransform())
                    .into(viewBinding.ivSecondAvatar)
            }

            if (topThreeList.size >= 3) {
                //第三
                viewBinding.tvThirdNickname.text = topThreeList[2].nickname
                viewBinding.tvThirdScore.text = Html.fromHtml("${topThreeList[2].score}<small><small>分</small></small>")
                Glide.with(this)
                    .load(topThreeList[2].headImg)
                    .apply(RequestOptions.circleCropTransform())
                    .into(viewBinding.ivThirdAvatar)
            }

        }

    }


    private fun initTabAndViewPager() {
        // The values passed to newInstance are given as they stand and are not in tab order; only
        // the keys link a fragment to its position.
        // After a recreation the pager has already restored each page's fragment under the tag
        // "f" plus its position; a new one is made only where none was restored.
        fun pageFragment(position: Int, type: Int) =
            (supportFragmentManager.findFragmentByTag("f$position") as? RankingListFragment)
                ?: RankingListFragment.newInstance(type)
        tabMap["日榜"] = pageFragment(0, 2)
        tabMap["周榜"] = pageFragment(1, 3)
        tabMap["总榜"] = pageFragment(2, 1)

        tabMap.forEach {
            val tabTitle = it.key
            val tab = viewBinding.tabRanking.newTab()
            // The tab view is inflated with no parent, so its layout params are supplied once it
            // is set as the tab's custom view.
            val tabView = LayoutInflater.from(this).inflate(R.layout.tab_ranking,null)
            val tvTabRanking = tabView.findViewById<AppCompatTextView>(R.id.tv_tab_ranking)
            val ivTabIndicator = tabView.findViewById<AppCompatImageView>(R.id.iv_tab_indicator)

            // Styles 总榜 as selected when the tab is built, because the listener below is not yet
            // registered and the pager opens on that page at the end.
            if (tabTitle == "总榜"){
                //首先显示总榜
                tvTabRanking.typeface = fontSelected
                tvTabRanking.setTextColor(ContextCompat.getColor(this, R.color.white))
                tvTabRanking.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                ivTabIndicator.visibility = View.VISIBLE
            }
            tab.customView = tabView
            tvTabRanking.text = tabTitle
            viewBinding.tabRanking.addTab(tab)
        }



        // The selected and unselected styles must stay mirror images of each other: white,
        // semibold, 20sp, indicator visible for a selected tab, and 60% transparent, regular,
        // 16sp, indicator invisible for an unselected one.
        viewBinding.tabRanking.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    val tvTabRanking = tab.view.findViewById<AppCompatTextView>(R.id.tv_tab_ranking)
                    tvTabRanking.setTextColor(ContextCompat.getColor(this@RankingActivity, R.color.white))
                    tvTabRanking.typeface = fontSelected
                    tvTabRanking.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                    val ivTabIndicator = tab.view.findViewById<AppCompatImageView>(R.id.iv_tab_indicator)
                    ivTabIndicator.visibility = View.VISIBLE
                    // A tap drives the pager; the page callback then reselects the same tab, which
                    // ends in the empty onTabReselected.
                    viewBinding.vpRanking.setCurrentItem(tab.position, true)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab!=null){
                    val tvTabRanking = tab.view.findViewById<AppCompatTextView>(R.id.tv_tab_ranking)
                    tvTabRanking.setTextColor(ContextCompat.getColor(this@RankingActivity, R.color.transparent60))
                    tvTabRanking.typeface = fontDefault
                    tvTabRanking.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    val ivTabIndicator = tab.view.findViewById<AppCompatImageView>(R.id.iv_tab_indicator)
                    ivTabIndicator.visibility = View.INVISIBLE
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })


        // With three pages, a limit of 2 keeps every page's fragment created, whichever page is
        // current.
        viewBinding.vpRanking.offscreenPageLimit = 2
        // Returns the instances already stored in tabMap, not new ones, so the header methods read
        // data from the very fragments being shown.
        viewBinding.vpRanking.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    1 -> tabMap.getValue("周榜")
                    2 -> tabMap.getValue("总榜")
                    else -> tabMap.getValue("日榜")
                }
            }

            override fun getItemCount(): Int {
                return tabMap.size
            }

        }

        viewBinding.vpRanking.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Keeps the tab strip in step when the user swipes, since a swipe does not go
                // through the tab listener.
                viewBinding.tabRanking.selectTab(viewBinding.tabRanking.getTabAt(position), true)

                //显示用户信息和前三
                when(position){
                    1 ->{
                        showSelfStudyInfo(tabMap.getValue("周榜"))
                        showTopThreeInfo(tabMap.getValue("周榜"))
                    }
                    2 ->{
                        showSelfStudyInfo(tabMap.getValue("总榜"))
                        showTopThreeInfo(tabMap.getValue("总榜"))
                    }
                    else ->{
                        showSelfStudyInfo(tabMap.getValue("日榜"))
                        showTopThreeInfo(tabMap.getValue("日榜"))
                    }
                }

            }
        })

        // Runs last, after both listeners exist, so the jump to page 2 (总榜) fires onPageSelected,
        // which selects that tab and fills the header; no animation is used for the first display.
        viewBinding.vpRanking.setCurrentItem(2,false)


    }


}
