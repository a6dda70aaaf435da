/*
 * Hosts the main screen, where a bottom navigation bar drives a ViewPager2 of tab fragments and
 * swiping is disabled. During setup the stored user record decides whether the course tab is
 * hidden. Menu visibility is set first, and only then is the menu-to-page map built and the pager
 * bound, which keeps the two aligned. It also caches remaining times for non-VIP users and asks
 * for a second back press before leaving.
 */
package com.zalravia.one.module.main

import android.content.Intent
import android.graphics.Color
import android.view.MenuItem
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.drake.statusbar.immersive
import com.drake.statusbar.statusPadding
import com.vo.common.base.BaseViewModel
import com.vo.common.base.EmptyViewModel
import com.vo.common.util.DataBaseUtil
import com.vo.common.util.bindFragment
import com.zalravia.common.base.BaseActivity
import com.zalravia.common.base.BaseFragment
import com.zalravia.common.persistence.XKeyValue
import com.zalravia.common.service.EventStatisticsService
import com.zalravia.common.service.VOStudyReportService
import com.zalravia.common.util.ToastUtils
import com.zalravia.one.R
import com.zalravia.one.databinding.ActivityMainBinding
import com.zalravia.one.module.course.CourseHomeFragment
import com.zalravia.one.module.home.HomeFragment
import com.zalravia.one.module.mine.MineFragment
import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalravia.common.config.RouteConfig

@Route(path = RouteConfig.MAIN)
class MainActivity : BaseActivity<ActivityMainBinding, EmptyViewModel>() {
    companion object {
        const val INDEX_HOME = 0
        const val INDEX_COURSE = 1
        const val INDEX_MINE = 2
    }
    /**
     * Time in milliseconds of the last back press that showed the toast. It is zero until the
     * first press.
     */
    private var exitTime = 0L
    private val allFragments: List<BaseFragment<out ViewBinding, out ViewModel>> =
        listOf(
            HomeFragment(),        // 索引0: 首页
            CourseHomeFragment(), // 索引1: 课程主页
            MineFragment()         // 索引2: 我的
        )
    private val fragmentsWithoutCourse: List<BaseFragment<out ViewBinding, out BaseViewModel>> =
        listOf(
            HomeFragment(),        // 索引0: 首页
            MineFragment()         // 索引1: 我的
        )
    
    private var currentFragments: List<BaseFragment<out ViewBinding, out ViewModel>> = allFragments
    /**
     * Maps each visible menu item to its page index in currentFragments. It is cleared and rebuilt
     * on every setup.
     */
    private val map: MutableMap<MenuItem, Int> = mutableMapOf()
    override fun setViewModelClass(): Class<EmptyViewModel> {
        return EmptyViewModel::class.java
    }

    override fun setViewBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }
    override var lazyFlag: Int = 3
    override fun getPageName(): String {
        return "主页"
    }

    override fun initView() {
        immersive(0, true)
        viewBinding.vTopBar.statusPadding()
        window.navigationBarColor = Color.WHITE
        stopService(Intent(this@MainActivity, VOStudyReportService::class.java))


        // 根据 flipped_vip_flag 和 invited 决定 Fragment 加载策略
        val userInfo = DataBaseUtil.queryUserInfo()
        if (userInfo != null) {
            // For example, flippedVipFlag 0 with invited 1 hides the course tab, while
            // flippedVipFlag 1 keeps it whatever invited is. With no user record, the full list
            // and the menu as inflated are kept.
            val shouldHideCourse = userInfo.flippedVipFlag != 1 && userInfo.invited == 1
            
            if (shouldHideCourse) {
                // 使用无课程版本
                currentFragments = fragmentsWithoutCourse
                hideCourseTab()
            } else {
                // 使用完整版本
                currentFragments = allFragments
                showAllTabs()
            }
        }

        // Must run after the visibility changes above, because the map counts only visible items.
        initBottomNavigationAndViewPager()
    }

    private fun initBottomNavigationAndViewPager() {
        // 清空 map，避免重复添加
        map.clear()
        
        // 根据当前 Fragment 列表构建 menu 项到索引的映射，只包含可见的菜单项
        val menu = viewBinding.navigationMainBottom.menu
        // Only visible items get an index. With the course item hidden, home maps to 0 and mine to
        // 1, which matches fragmentsWithoutCourse.
        var fragmentIndex = 0
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            if (item.isVisible) {
                map[item] = fragmentIndex
                fragmentIndex++
            }
        }
        
        // set view pager
        viewBinding.vpMain.let {
            // Setting the limit to the fragment count keeps every created tab page alive instead
            // of recreating it when switching tabs.
            it.offscreenPageLimit = currentFragments.size
            it.bindFragment(supportFragmentManager, lifecycle,currentFragments)
        }
        viewBinding.vpMain.isUserInputEnabled = false
        viewBinding.vpMain.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // 状态栏及顶部栏设置 - 使用索引判断
                val lastIndex = currentFragments.size - 1
                viewBinding.vTopBar.setBackgroundResource(
                    if (position == lastIndex) R.drawable.mine_top_bg else R.color.white_F9)
                map.entries.firstOrNull { it.value == position }?.let {
                    viewBinding.navigationMainBottom.selectedItemId = it.key.itemId
                }
            }
        })

        // Returning true marks the tapped item as selected. An item missing from the map leaves
        // the page unchanged.
        viewBinding.navigationMainBottom.setOnItemSelectedListener { item ->
            map[item]?.let { viewBinding.vpMain.setCurrentItem(it, false) }
            return@setOnItemSelectedListener true
        }
    }
    
    /**
     * 隐藏课程 Tab
     */
    private fun hideCourseTab() {
        val menu = viewBinding.navigationMainBottom.menu
        menu.findItem(R.id.fragment_course)?.isVisible = false
        
        // 如果当前选中的是课程 Tab，切换到首页
        if (viewBinding.vpMain.currentItem == INDEX_COURSE) {
            viewBinding.vpMain.setCurrentItem(INDEX_HOME, false)
            viewBinding.navigationMainBottom.selectedItemId = R.id.fragment_home
        }
    }
    
    /**
     * 显示所有 Tab（包括课程 Tab）
     */
    private fun showAllTabs() {
        val menu = viewBinding.navigationMainBottom.menu
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            if (item.itemId == R.id.fragment_course) {
                item.isVisible = true
            }
        }
    }
    override fun immersionBar() {

    }

    override fun initViewModel() {
        super.initViewModel()
        // Caches remaining and total times under the keys that initLazyData reads back.
        viewModel.queryTimesInfo.observe(this){
            XKeyValue.putInt("times", it.remainTime)
            XKeyValue.putInt("total_times", it.totalTimes)
        }
        viewModel.userInfoData.observe(this) { }
    }

    override fun initData() {
        if (!XKeyValue.getBoolean("is_vip")){
            viewModel.queryTimes()
        }
    }

    override fun initLazyData() {
        super.initLazyData()
        if (!XKeyValue.getBoolean("is_vip")){
            // Queries again only when the cached count is zero or below. initData has already
            // queried once for non-VIP users.
            if (XKeyValue.getInt("times") <= 0) {
                viewModel.queryTimes()
            }
        }
        viewModel.requestUserInfo()
        VOStudyReportService.controlStudyReport(this, false)
        EventStatisticsService.startEventStatistics(this) // uploads the events stored in Room
    }
    override fun onBackPressed() {
            // For example, a press at time t shows the toast and stores t. A second press before
            // t+2000 stops the service and moves the task to the back instead of finishing the
            // activity.
            if (System.currentTimeMillis()-exitTime > 2000){
                ToastUtils.showShort("再按一次回到桌面")
                exitTime = System.currentTimeMillis()
                return
            }
       stopService(Intent(this@MainActivity, VOStudyReportService::class.java))
        moveTaskToBack(true)
    }
}
