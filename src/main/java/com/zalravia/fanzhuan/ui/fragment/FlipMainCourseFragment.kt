/*
 * Builds the course screen: a fixed tab strip above a ViewPager2 with four course-type pages, and
 * a floating bottom button that opens a web page and hides once the app bar is fully collapsed.
 * initData fills mFragmentList first, and only then creates the adapter, which reads that list by
 * position. Tabs and pager are kept in step by two listeners, one in each direction. The binding
 * exists only between setView and onDestroyView, so init and initData must run inside that window.
 * A single-choice dialog lists label-customization entries, and each entry opens the customization
 * activity with its text as the title.
 */
package com.zalravia.fanzhuan.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.zalravia.common.base.CommonFragment
import com.zalravia.common.base.adapter.registerOnPageChangeCallbackDSL
import com.zalravia.common.config.ApiConfig
import com.zalravia.common.config.INTENTKEY_TITLE
import com.zalravia.common.factory.QMUIFactory
import com.zalravia.common.factory.RouteFactory
import com.zalravia.fanzhuan.R
import com.zalravia.fanzhuan.databinding.FlipFragmentCourseBinding
import com.zalravia.fanzhuan.ui.activity.CustomizationForLabelActivity
import com.zalravia.library_model.bean.CourseFgtLabelBean
import com.zalravia.library_model.bean.CourseInfoBean
import kotlin.math.abs

/**
 * 课程页
 */
class FlipMainCourseFragment : CommonFragment(), View.OnClickListener {
    /**
     * Backing field for the view binding, cleared in onDestroyView so the fragment does not hold
     * the destroyed view tree.
     */
    private var _binding: FlipFragmentCourseBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    /**
     * Inflates with attachToRoot false and returns the root as the fragment's view.
     */
    override fun setView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FlipFragmentCourseBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The binding is nulled before super, so any later access through binding throws instead of
     * touching a stale view.
     */
    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    /**
     * Makes this fragment the bottom bar's click handler, gives the bar a radius of 10 with a
     * shadow, then starts tracking app bar collapse.
     */
    override fun init(view: View) {
        binding.qclBottom.setOnClickListener(this)
        QMUIFactory.setRadiusAndShadow(mActivity, binding.qclBottom, 10)
        initAppbarLayout()
    }

    override fun initData(savedInstanceState: Bundle?) {
        initTab()
        initViewPager()
    }

    fun initAppbarLayout() {
        // factor is the collapsed fraction. An offset of 0 gives 0 (expanded). An offset of -300
        // with totalScrollRange 300 gives 1 and hides the button, while -150 gives 0.5 and keeps
        // it visible. With a scroll range of 0 the result is NaN, which never equals 1, so the
        // button stays visible.
        binding.appbarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            var factor = abs(verticalOffset.toFloat()) / appBarLayout.totalScrollRange.toFloat()
            binding.qclBottom?.let {
                if (factor == 1f) {
                    binding.qclBottom.visibility = View.INVISIBLE
                } else {
                    binding.qclBottom.visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * 标签布局
     */
    private fun initTab() {
        //FIXED：固定不滚动，充满页面，Tab均分为 1/n
        binding.tabLayout.tabMode = TabLayout.MODE_FIXED

        //监听Tab，判断选中切换Fragment
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Tab-to-pager sync. A null tab falls back to page 0.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                binding.vpContent.currentItem = tab?.position ?: 0
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    //动态显示不同Fragment
    private var mAdapter: CourseListAdapter? = null
    /**
     * Fragment instances built once in initViewPager and handed out by the adapter by index.
     */
    private val mFragmentList = ArrayList<CommonFragment>()

    /**
     * ViewPager设置
     */
    private fun initViewPager() {
        //ViewPager获取Fragment加载到适配器，设置对应的数据，实现切换
        val labelBeanList = ArrayList<CourseFgtLabelBean>()
        labelBeanList.add(
            CourseFgtLabelBean(
                getString(R.string.course_tab_title_zhuxiu),
                CourseInfoBean.COURSETYPE_ZHUXIU
            )
        )
        labelBeanList.add(
            CourseFgtLabelBean(
                getString(R.string.course_tab_title_fuxiu),
                CourseInfoBean.COURSETYPE_FUXIU
            )
        )
        labelBeanList.add(
            CourseFgtLabelBean(
                getString(R.string.course_tab_title_xingqu),
                CourseInfoBean.COURSETYPE_XINGQU
            )
        )
        labelBeanList.add(
            CourseFgtLabelBean(
                getString(R.string.course_tab_title_live),
                CourseInfoBean.COURSETYPE_LIVE
            )
        )
        // The live tab is recognised by comparing its title with the same string resource and gets
        // the live fragment. Every other label gets the generic child fragment built from its
        // tpye.
        for (courseFgtLabelBean in labelBeanList) {
            if (getString(R.string.course_tab_title_live) == courseFgtLabelBean.title) {
                mFragmentList.add(CourseLiveChildFragment.newInstance(courseFgtLabelBean.tpye))
            } else {
                mFragmentList.add(CourseChildFragment.newInstance(courseFgtLabelBean.tpye))
            }
        }
        // Tab titles come from the same label list in the same order, so tab i and page i always
        // refer to the same course type.
        binding.tabLayout.setTitle(labelBeanList)
        mAdapter = CourseListAdapter(this)
        binding.vpContent.adapter = mAdapter
        // With four pages this gives a limit of 3, which keeps every page alive while the user
        // switches tabs.
        binding.vpContent.setOffscreenPageLimit(mFragmentList.size - 1) //设置预加载条数

        //ViewPager滚动切换，联动Tab选中情况
        binding.vpContent.registerOnPageChangeCallbackDSL {
            // Pager-to-tab sync, so a swipe also moves the tab selection.
            onPageSelected { position ->
                binding.tabLayout.getTabAt(position)?.select()
            }
        }
        //默认选中第一页
        binding.vpContent?.currentItem = 0
    }

    /**
     * Serves the prebuilt list rather than creating new fragments, so the item count and positions
     * always match mFragmentList.
     */
    private inner class CourseListAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            return mFragmentList.size
        }

        override fun createFragment(position: Int): Fragment {
            return mFragmentList[position]
        }
    }

    override fun onClick(
        v: View?
    ) {
        when (v) {

            // The bottom button is the only view handled here. It routes to the web address held
            // in ApiConfig.
            binding.qclBottom -> {
                RouteFactory.goWeb(ApiConfig.instance.HTML_AD_SYSCOURSE)
            }
        }

    }

    /**
     * 定制我的标签 dialog对话框
     */
    @SuppressLint("WrongConstant")
    fun showSingleChoiceDialog() {
        val strings: Array<String> = arrayOf(
            "正常流程",
            "选择学习时长标签",
            "选择用户标签",
            "开始测试做题",
            "查看学习计划（默认B2）",
        )
        // The tapped index selects strings[which], which is passed as the INTENTKEY_TITLE extra
        // after the dialog is dismissed.
        QMUIDialog.CheckableDialogBuilder(mActivity)
            .addItems(strings) { dialog, which ->
                dialog.dismiss()
                mActivity.mStartActivity(
                    CustomizationForLabelActivity::class.java, mutableListOf(
                        Pair<String, String>(
                            INTENTKEY_TITLE,
                            strings[which]
                        )
                    )
                )
            }
            .create(mCurrentDialogStyle).show()
    }

    var titleBarColor: Int = Color.parseColor("#ffffff")

    /**
     * qmui 样式
     */
    private val mCurrentDialogStyle = com.qmuiteam.qmui.R.style.QMUI_Dialog
}
