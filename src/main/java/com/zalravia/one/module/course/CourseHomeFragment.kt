/*
 * Course home screen that first makes sure both login tokens are stored, then asks for user info
 * and builds a two-tab pager only once that info arrives. A user-info result saves a combined
 * login record, builds the tabs and pages, and hides the empty view. An error shows the empty view
 * with a retry that requests user info again. Tab selection moves the pager, and page changes
 * select the tab, so the two stay in step.
 */
package com.zalravia.one.module.course

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.zalravia.common.base.BaseFragment
import com.zalravia.common.persistence.XKeyValue
import com.zalravia.common.util.DBUtil
import com.zalravia.common.util.horizontalSwipeSensitive
import com.zalravia.fanzhuan.ui.fragment.FlipMainStudyFragment
import com.zalravia.kidcourse.ui.course.CourseFragment
import com.zalravia.library_model.bean.LoginDatas
import com.zalravia.one.R
import com.zalravia.one.databinding.FragmentCourseHomeBinding

import java.util.ArrayList

class CourseHomeFragment : BaseFragment<FragmentCourseHomeBinding, CourseHomeViewModel>() {

    private var isInitTabAndViewPager = false
    /**
     * Tab titles: their order must match the order fragments are added in initTabAndViewPager,
     * because tab index and page position are used as the same number.
     */
    val tabs = arrayOf("魔法英语","系统学")
    val fragments: ArrayList<Fragment> = ArrayList()
    override var lazyFlag: Int = 1

    override fun initViewModel() {
        super.initViewModel()
        // Both tokens are refilled from key-value storage if either stored token is empty; the
        // access token is only checked when a refresh token exists.
        val refreshToken = DBUtil.getPresentCustomDB()?.refreshToken
        if (refreshToken.isNullOrEmpty()) {
            DBUtil.savePresentToken(XKeyValue.getString("access_token"),
                XKeyValue.getString("refresh_token"))
        }else{
            val accessToken = DBUtil.getPresentCustomDB()?.accessToken
            if (accessToken.isNullOrEmpty()) {
                DBUtil.savePresentToken(XKeyValue.getString("access_token"),
                    XKeyValue.getString("refresh_token"))
            }
        }

        // Each result builds a LoginDatas from the stored tokens plus the returned value and
        // persists it before the pager is built.
        viewModel.requestUserInfo.observe(this, Observer {
            val loginDatas = LoginDatas().apply {
                tokenVo?.accessToken = XKeyValue.getString("access_token")
                tokenVo?.refreshToken = XKeyValue.getString("refresh_token")
                subverterVo =  it
            }
            DBUtil.savePresentCustomDB(loginDatas)
            initTabAndViewPager()
            viewBinding.emptyCourseHome.visibility = View.INVISIBLE
        })
        // The retry callback given to the empty view repeats the user-info request, which leads
        // back to the success observer above.
        viewModel.errorPageResponse.observe(this, Observer {
            viewBinding.emptyCourseHome.visibility = View.VISIBLE
            viewBinding.emptyCourseHome.show(it.pageType,it.errorStr){
                viewModel.requestUserInfo()
            }
        })

    }

    override fun initData() {
        super.initData()
        viewModel.requestUserInfo()
    }

    /**
     * Requests only while no user info has arrived, so a lazy load after a successful initData
     * request sends nothing.
     */
    override fun initLazyData() {
        super.initLazyData()
        if (viewModel.requestUserInfo.value == null) {
            viewModel.requestUserInfo()
        }
    }

    private fun initTabAndViewPager() {
        if (isInitTabAndViewPager) return
        isInitTabAndViewPager = true
        fragments.add(CourseFragment())
        val flipMainStudyFragment = FlipMainStudyFragment()
        fragments.add(flipMainStudyFragment)
        // TabLayout selects the first tab added before the listener below is attached, so index 0
        // gets its selected look by hand here.
        tabs.forEachIndexed { index, s ->
            val tab: TabLayout.Tab = viewBinding.tabCourse.newTab()
            val view: View = LayoutInflater.from(requireContext()).inflate(R.layout.tab_course, null)
            val mTvTabName = view.findViewById<AppCompatTextView>(R.id.tv_tab_course)
            if (index == 0) {
                mTvTabName.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                mTvTabName.setBackgroundResource(R.drawable.tab_course_selected_bg)
            }
            tab.customView = view
            mTvTabName.setText(s)
            viewBinding.tabCourse.addTab(tab)
        }
        // A selected tab gets white text on the selected background and scrolls the pager smoothly
        // to its position; an unselected tab returns to dark text on the default background.
        viewBinding.tabCourse.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.apply {
                    val mTvTabName = this.view.findViewById<AppCompatTextView>(R.id.tv_tab_course)
                    mTvTabName.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    mTvTabName.setBackgroundResource(R.drawable.tab_course_selected_bg)

                    viewBinding.vpCourse.setCurrentItem(this.position, true)
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.apply {
                    val mTvTabName = this.view.findViewById<AppCompatTextView>(R.id.tv_tab_course)
                    mTvTabName.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_333))
                    mTvTabName.setBackgroundResource(R.drawable.tab_course_default_bg)
                }
            }
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // Keeps one neighbouring page alive; with two pages, both fragments stay created.
        viewBinding.vpCourse.offscreenPageLimit = 1
        horizontalSwipeSensitive(viewBinding.vpCourse)
        viewBinding.vpCourse.run {
            // createFragment hands out the pre-built instances from the list, so position 0 is
            // always the CourseFragment and position 1 the FlipMainStudyFragment.
            adapter = object : FragmentStateAdapter(this@CourseHomeFragment) {
                override fun createFragment(position: Int): Fragment = fragments[position]

                override fun getItemCount(): Int = fragments.size

            }
        }
        // Selects the tab for a page reached by swiping, which runs the tab listener's restyling.
        viewBinding.vpCourse.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val tabAt = viewBinding.tabCourse.getTabAt(position)
                viewBinding.tabCourse.selectTab(tabAt, true)
            }
        })
        // 0 代表第一个 1 代表第二个
        viewBinding.vpCourse.setCurrentItem(1, false)
    }

    override fun setViewModelClass(): Class<CourseHomeViewModel> {
        return CourseHomeViewModel::class.java
    }

    override fun setViewBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FragmentCourseHomeBinding {
        return FragmentCourseHomeBinding.inflate(inflater, container, false)
    }

    override fun immersionBar() {
        super.immersionBar()
    }

    override fun getPageName(): String {
        return "课程页"
    }

}
