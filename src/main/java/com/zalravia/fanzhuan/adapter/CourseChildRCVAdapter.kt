/*
 * Course rows of the course tabs and the live lists: cover, title, description and level.
 */
package com.zalravia.fanzhuan.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.zalravia.common.base.MyBaseQuickAdapter
import com.zalravia.fanzhuan.R
import com.zalravia.library_model.bean.CourseInfoBean

class CourseChildRCVAdapter(data: MutableList<CourseInfoBean>) :
    MyBaseQuickAdapter<CourseInfoBean, BaseViewHolder>(R.layout.flip_rcv_item_course, data) {

    override fun convert(helper: BaseViewHolder, item: CourseInfoBean) {
        bindCourse(helper, item)
    }
}

/** Binds the course part of a flip_rcv_item_course row. */
internal fun bindCourse(helper: BaseViewHolder, item: CourseInfoBean) {
    helper.setText(R.id.tv_title, item.courseTitle)
        .setText(R.id.tv_desc, item.courseDesc)
        .setText(R.id.tv_level, item.courseShowLevel)
    val cover: ImageView = helper.getView(R.id.iv_cover)
    Glide.with(cover).load(item.courseCoverPic).into(cover)
}
