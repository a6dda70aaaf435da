/*
 * Listening-study screen: a collapsing app bar, a row of category tabs and a ViewPager2 with one
 * CategoryFragment per category. initData requests the categories through ListeningStudyViewModel.
 * Its videoCategoryData result builds the tabs and then the pager, and its errorPageResponse
 * result shows the empty view with a retry. The tabs and the pager drive each other: selecting a
 * tab scrolls the pager, and swiping the pager selects the tab. As the app bar scrolls,
 * mCurrentState records whether it is expanded, collapsed or in between, and the back icon
 * switches between a white and a black drawable.
 */
package com.zalravia.longvideo.ui.listening

import android.graphics.Color
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback

import cc.taylorzhang.singleclick.onSingleClick

import com.drake.statusbar.immersive
import com.drake.statusbar.setActionBarTransparent
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.zalravia.common.base.BaseActivity
import com.zalravia.common.factory.RouteFactory
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.common.util.horizontalSwipeSensitive
import com.zalravia.library_model.bean.CategoryTabInfo
import com.zalravia.library_res.R
import com.zalravia.longvideo.databinding.ActivityListeningStudyBinding
import com.zalravia.longvideo.ui.category.CategoryFragment

import kotlin.math.abs

class ListeningStudyActivity :
    BaseActivity<ActivityListeningStudyBinding, ListeningStudyViewModel>() {

    companion object {
        /**
         * App bar positions used to swap the back icon only when the position changes.
         */
        enum class State {
            EXPANDED, //展开
            COLLAPSED, //折叠
            IDLE, //中间状态
        }
    }

    /**
     * Starts as IDLE, so the first callback at offset 0 counts as a change and sets the white
     * icon.
     */
    private var mCurrentState = State.IDLE

    override fun initView() {
        immersive(Color.TRANSPARENT, true)
        setActionBarTransparent()
        // verticalOffset is 0 when fully expanded and grows more negative as the bar collapses.
        viewBinding.appbarListening.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            when {
                verticalOffset == 0 -> {
                    // The icon is reset only on a state change, not on every offset callback.
                    if (mCurrentState != State.EXPANDED) {
                        viewBinding.ivBack.setBackgroundResource(R.drawable.icon_small_white_back)
                    }
                    mCurrentState = State.EXPANDED
                }

                // The 20-pixel margin counts a nearly closed bar as collapsed. With
                // totalScrollRange 300, offset -285 gives 285 >= 280, so the state is COLLAPSED
                // and the icon turns black.
                abs(verticalOffset) >= appBarLayout.totalScrollRange - 20 -> {
                    if (mCurrentState != State.COLLAPSED) {
                        viewBinding.ivBack.setBackgroundResource(R.drawable.icon_black_back)
                    }
                    mCurrentState = State.COLLAPSED
                }

                else -> {
                    if (mCurrentState != State.IDLE) {
                        viewBinding.ivBack.setBackgroundResource(R.drawable.icon_small_white_back)
                    }
                    mCurrentState = State.IDLE
                }
            }
        }
        // All three buttons use the same onSingleClick(2000, false) handler form.
        viewBinding.ivBack.onSingleClick(2000, false) {
            finish()
        }
        viewBinding.llStartStudy.onSingleClick(2000, false) {
            RouteFactory.goStudy()
        }
        viewBinding.tvListeningCustom.onSingleClick(2000, false) {
            RouteFactory.goLevel()
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        // The empty view is hidden and tabs are built only when the response carries a non-null
        // list. A null body or null list leaves the screen as it was.
        viewModel.videoCategoryData.observe(this) {
            it?.list?.let { list ->
                viewBinding.emptyListeningStudy.isVisible = false
                initTab(list)
            }
        }
        viewModel.errorPageResponse.observe(this) { bean ->
            viewBinding.emptyListeningStudy.show(bean.pageType, bean.errorStr) {
                viewModel.requestVideoCategory(RequestParamsUtil.generateStringParams(hashMapOf()))
            }
            viewBinding.emptyListeningStudy.isVisible = true
        }
    }

    override fun initData() {
        viewModel.requestVideoCategory(RequestParamsUtil.generateStringParams(hashMapOf()))
    }

    override fun getPageName(): String = "听力学习页面"

    /**
     * Builds one custom tab view per category, inflated from tab_category.
     */
    private fun initTab(tabList: ArrayList<CategoryTabInfo>) {
        tabList.forEachIndexed { index, category ->
            val tab = viewBinding.tabCategory.newTab()
            val view = LayoutInflater.from(this).inflate(com.zalravia.common.R.layout.tab_category, null)
            val tvTabCategory = view.findViewById<AppCompatTextView>(com.zalravia.common.R.id.tv_tab_category)
            // The first tab is styled as selected by hand because the selection listener is
            // registered only after all tabs are added.
            if (index == 0) {
                tvTabCategory.setTextColor(
                    ContextCompat.getColor(
                        this, com.zalravia.longvideo.R.color.white
                    )
                )
                val clTabCategory =
                    view.findViewById<RelativeLayout>(com.zalravia.common.R.id.rl_tab_category)
                clTabCategory.setBackgroundResource(R.drawable.tab_category_selected)
            }
            // The custom view is attached before the text is set. tvTabCategory still points into
            // that view, so the label appears on the tab.
            tab.customView = view
            tvTabCategory.text = category.lableName
            viewBinding.tabCategory.addTab(tab)
        }
        // Tab styling is changed only here and in the first-tab setup above, which keeps text
        // colour and background in step.
        viewBinding.tabCategory.addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    val clTabCategory =
                        tab.view.findViewById<RelativeLayout>(com.zalravia.common.R.id.rl_tab_category)
                    tab.view.findViewById<AppCompatTextView>(com.zalravia.common.R.id.tv_tab_category).setTextColor(
                        ContextCompat.getColor(
                            this@ListeningStudyActivity, com.zalravia.longvideo.R.color.white
                        )
                    )
                    clTabCategory.setBackgroundResource(R.drawable.tab_category_selected)
                    // setCurrentItem fires onPageSelected, which calls selectTab on the tab that
                    // is already selected. That goes to onTabReselected, which does nothing, so
                    // the two callbacks do not loop.
                    viewBinding.vpCategory.setCurrentItem(tab.position, true)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    val clTabCategory =
                        tab.view.findViewById<RelativeLayout>(com.zalravia.common.R.id.rl_tab_category)
                    tab.view.findViewById<AppCompatTextView>(com.zalravia.common.R.id.tv_tab_category)
                        .setTextColor(
                            ContextCompat.getColor(
                                this@ListeningStudyActivity, R.color.red_FFB3AD
                            )
                        )
                    // Restores the unselected colour and background, the same pair that applies to
                    // every tab except the first at creation.
                    clTabCategory.setBackgroundResource(R.drawable.tab_category_unselected)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // The pager is created after the tabs, so tab position and page position refer to the same
        // tabList index.
        initViewPager(tabList)
    }

    private fun initViewPager(tabList: ArrayList<CategoryTabInfo>) {
        // Keeps up to three pages on each side of the current one alive.
        viewBinding.vpCategory.offscreenPageLimit = 3
        viewBinding.vpCategory.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabList.size

            // Each page gets the category's lableId. If tabList is empty, itemCount is 0 and no
            // fragment is created.
            override fun createFragment(position: Int): Fragment =
                CategoryFragment.newInstance(tabList[position].lableId, 0)
        }
        // A swipe selects the matching tab, which runs onTabSelected and restyles both tabs.
        viewBinding.vpCategory.registerOnPageChangeCallback(object : OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                viewBinding.tabCategory.selectTab(
                    viewBinding.tabCategory.getTabAt(position), true
                )
            }
        })
        viewBinding.vpCategory.horizontalSwipeSensitive()
    }

    override fun setViewModelClass(): Class<ListeningStudyViewModel> {
        return ListeningStudyViewModel::class.java
    }

    override fun setViewBinding(): ActivityListeningStudyBinding {
        return ActivityListeningStudyBinding.inflate(layoutInflater)
    }

    /**
     * Left empty; status-bar setup is done by immersive and setActionBarTransparent in initView.
     */
    override fun immersionBar() {

    }
}
