/*
 * Course rows of the Flip study home: a row that starts a section (showTitle) shows the section
 * title and, when it has more, the "more" button (tv_add_course, a child click).
 */
package com.zalravia.fanzhuan.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zalravia.common.base.MyBaseQuickAdapter
import com.zalravia.fanzhuan.R
import com.zalravia.library_model.bean.CourseInfoBean

class HomeCourseListRCVAdapter(data: MutableList<CourseInfoBean>) :
    MyBaseQuickAdapter<CourseInfoBean, BaseViewHolder>(R.layout.flip_rcv_item_course, data) {

    override fun convert(helper: BaseViewHolder, item: CourseInfoBean) {
        val section = !item.showTitle.isNullOrEmpty()
        helper.setGone(R.id.ll_section, section)
            .setText(R.id.tv_section_title, item.showTitle ?: "")
            .setGone(R.id.tv_add_course, item.showMore)
            .addOnClickListener(R.id.tv_add_course)
        bindCourse(helper, item)
    }
}
