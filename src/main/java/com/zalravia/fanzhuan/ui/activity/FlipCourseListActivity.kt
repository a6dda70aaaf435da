/*
 * The courses of one type, which 更多 beside a course section of the Flip study home opens (route
 * /flip/courseList with the type under INTENTKEY_TYPE), missing from the first commit: the top bar
 * (返回 and the type's name) over CourseChildFragment for that type.
 */
package com.zalravia.fanzhuan.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalravia.common.base.CommonActivity
import com.zalravia.common.config.INTENTKEY_TYPE
import com.zalravia.common.config.RouteConfig
import com.zalravia.fanzhuan.R
import com.zalravia.fanzhuan.ui.fragment.CourseChildFragment
import com.zalravia.library_model.bean.CourseInfoBean

@Route(path = RouteConfig.F_COURSE_LIST)
class FlipCourseListActivity : CommonActivity() {

    override fun getLayoutView(): View = layoutInflater.inflate(R.layout.flip_activity_course_list, null)

    override fun setPageName(): String = "课程列表"

    override fun initView(savedInstanceState: Bundle?) {
        val type = intent.getIntExtra(INTENTKEY_TYPE, CourseInfoBean.COURSETYPE_ZHUXIU)
        findViewById<TextView>(R.id.tv_topbar_title).setText(when (type) {
            CourseInfoBean.COURSETYPE_FUXIU -> R.string.course_tab_title_fuxiu
            CourseInfoBean.COURSETYPE_XINGQU -> R.string.course_tab_title_xingqu
            else -> R.string.course_tab_title_zhuxiu
        })
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fl_content, CourseChildFragment.newInstance(type)).commit()
        }
    }

    override fun initData() {}
}
