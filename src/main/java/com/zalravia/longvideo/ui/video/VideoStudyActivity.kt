/*
 * Hosts the listening study screen: a collapsing header whose back button changes icon by scroll
 * position, a two-column grid of today's updates, and category tabs bound to a swipeable pager of
 * CategoryFragment pages. initData fires both requests on VideoStudyViewModel. The observers set
 * up in initViewModel then build the grid and, once categories arrive, the tabs and the pager. Tab
 * selection and page changes drive each other, so moving either control keeps the other in step.
 */
package com.zalravia.longvideo.ui.video

import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import cc.taylorzhang.singleclick.onSingleClick
import com.drake.statusbar.immersive
import com.drake.statusbar.setActionBarTransparent
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.zalravia.common.base.BaseActivity
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.common.util.horizontalSwipeSensitive
import com.zalravia.library_model.bean.CategoryTabInfo
import com.zalravia.longvideo.R
import com.zalravia.longvideo.adapter.DailyLongVideoAdapter
import com.zalravia.longvideo.databinding.ActivityVideoStudyBinding
import com.zalravia.longvideo.ui.category.CategoryFragment
import kotlin.math.abs

class VideoStudyActivity : BaseActivity<ActivityVideoStudyBinding, VideoStudyViewModel>() {
    companion object {
        enum class State {
            EXPANDED,
            COLLAPSED,
            IDLE
        }
    }

    /**
     * Last header state seen by the offset listener. The back icon is reset only when the state
     * changes, so repeated offsets within one state skip redundant background updates.
     */
    private var mCurrentState = Companion.State.IDLE

    override fun initView() {
        immersive(0, true)
        setActionBarTransparent()
        // AppBarLayout reports offset as zero when fully expanded and as a negative distance while
        // scrolled up, which is why the branches below compare abs(offset).
        viewBinding.appbarVideo.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
            when {
                offset == 0 -> {
                    // Appbar完全展开时，显示白色的回退按钮
                    if (mCurrentState != Companion.State.EXPANDED) {
                        viewBinding.ivBack.setBackgroundResource(com.zalravia.library_res.R.drawable.icon_small_white_back)
                    }
                    mCurrentState = Companion.State.EXPANDED
                }

                // A 20px margin counts near-collapse as collapsed. For example, with
                // totalScrollRange 300, any abs(offset) of 280 or more selects the black icon.
                abs(offset) >= appBarLayout.totalScrollRange - 20 -> {
                    //Appbar完全折叠时，显示黑色的回退按钮
                    if (mCurrentState != Companion.State.COLLAPSED) {
                        viewBinding.ivBack.setBackgroundResource(com.zalravia.library_res.R.drawable.icon_black_back)
                    }
                    mCurrentState = Companion.State.COLLAPSED
                }

                //Appbar折叠过程中，显示白色的回退按钮
                else -> {
                    if (mCurrentState != Companion.State.IDLE) {
                        viewBinding.ivBack.setBackgroundResource(com.zalravia.library_res.R.drawable.icon_small_white_back)
                    }
                    mCurrentState = Companion.State.IDLE
                }
            }
        })
        // onSingleClick with 2000 limits repeated taps on back to one finish within that interval.
        viewBinding.ivBack.onSingleClick(2000, false) {
            finish()
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel.dailyLongVideoData.observe(this) {
            val list = it.list
            // An empty or missing list leaves the grid with no layout manager or adapter, so the
            // section stays blank.
            if (list.isNullOrEmpty()) return@observe
            viewBinding.rvVideoTodayUpdate.layoutManager = GridLayoutManager(this, 2)
            viewBinding.rvVideoTodayUpdate.adapter = DailyLongVideoAdapter(this, list)
        }
        viewModel.videoCategoryData.observe(this) {
            // Only a null payload or list is ignored. Any non-null list, even an empty one, hides
            // the error view and builds tabs.
            val list = it?.list ?: return@observe
            viewBinding.emptyVideoStudy.visibility = View.GONE
            initTab(list)
        }
        viewModel.errorPageResponse.observe(this) {
            // The retry callback re-requests only the category list with fresh empty params. The
            // daily grid is not refetched.
            viewBinding.emptyVideoStudy.show(it.pageType, it.errorStr) { _ ->
                viewModel.requestVideoCategory(RequestParamsUtil.generateStringParams(HashMap()))
            }
            viewBinding.emptyVideoStudy.visibility = View.VISIBLE
        }
    }

    override fun initData() {
        viewModel.requestDailyLongVideo()
        viewModel.requestVideoCategory(RequestParamsUtil.generateStringParams(HashMap()))
    }

    /**
     * 添加 Tab
     */
    private fun initTab(tabList: ArrayList<CategoryTabInfo>) {
        // Each tab gets an inflated custom view, so selection is shown by swapping text color and
        // background rather than by the TabLayout indicator.
        tabList.forEachIndexed { index, tabItem ->
            val tab = viewBinding.tabCategory.newTab()
            var view = LayoutInflater.from(this).inflate(com.zalravia.common.R.layout.tab_category, null)
            var textView = view.findViewById<AppCompatTextView>(com.zalravia.common.R.id.tv_tab_category)
            // The selection listener is attached only after all tabs are added, so the first tab,
            // which TabLayout selects when it is added, gets its selected look by hand here.
            if (index == 0) {
                textView.setTextColor(ContextCompat.getColor(this, R.color.white))
                val layoutChildName = view.findViewById<RelativeLayout>(com.zalravia.common.R.id.rl_tab_category)
                layoutChildName.setBackgroundResource(com.zalravia.library_res.R.drawable.tab_category_selected)
            }
            tab.customView = view
            textView.text = tabItem.lableName
            viewBinding.tabCategory.addTab(tab)
        }
        viewBinding.tabCategory.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    val layoutChildName = it.view.findViewById<RelativeLayout>(com.zalravia.common.R.id.rl_tab_category)
                    it.view.findViewById<AppCompatTextView>(com.zalravia.common.R.id.tv_tab_category).setTextColor(
                        ContextCompat.getColor(this@VideoStudyActivity, R.color.white)
                    )
                    layoutChildName.setBackgroundResource(com.zalravia.library_res.R.drawable.tab_category_selected)
                    // Moves the pager. Its page callback then calls selectTab on this
                    // already-selected tab, which goes to onTabReselected instead of back here, so
                    // the two listeners do not loop.
                    viewBinding.vpCategory.setCurrentItem(it.position, true)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let {
                    val layoutChildName = it.view.findViewById<RelativeLayout>(com.zalravia.common.R.id.rl_tab_category)
                    it.view.findViewById<AppCompatTextView>(com.zalravia.common.R.id.tv_tab_category).setTextColor(
                        ContextCompat.getColor(this@VideoStudyActivity, com.zalravia.library_res.R.color.red_FFB3AD)
                    )
                    layoutChildName.setBackgroundResource(com.zalravia.library_res.R.drawable.tab_category_unselected)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
        // Pages are built from the same list, so tab index and page index match one to one.
        initViewPager(tabList)
    }

    /**
     * 初始化 ViewPager
     */
    private fun initViewPager(tabList: ArrayList<CategoryTabInfo>) {
        viewBinding.vpCategory.apply {
            // Keeps up to three pages on each side of the current one alive, so nearby category
            // fragments are not recreated while swiping.
            offscreenPageLimit = 3
            adapter = object : FragmentStateAdapter(this@VideoStudyActivity) {
                override fun getItemCount(): Int = tabList.size

                // FragmentStateAdapter calls this lazily per page, and the id comes from the tab
                // at the same position.
                override fun createFragment(position: Int): Fragment =
                    CategoryFragment.newInstance(tabList[position].lableId, 1)
            }
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // A swipe re-selects the matching tab, which runs onTabSelected to restyle it
                    // and set the page the pager is already on.
                    viewBinding.tabCategory.selectTab(viewBinding.tabCategory.getTabAt(position), true)
                }
            })
            horizontalSwipeSensitive()
        }
    }

    override fun setViewModelClass(): Class<VideoStudyViewModel> = VideoStudyViewModel::class.java

    override fun setViewBinding(): ActivityVideoStudyBinding {
        return ActivityVideoStudyBinding.inflate(layoutInflater)
    }

    override fun getPageName(): String = "听力学习页面"
}
