/*
 * Binds a fixed list of CourseData into course cards for a RecyclerView, using one view type
 * inflated from RcvItemCourseBinding through the supplied context. Each bind fills in the name,
 * lesson count, tag, lecturer avatar and name. The head-teacher block is shown only when a class
 * teacher name exists. Tapping a card records a click event keyed by the course's prefix, then
 * opens the page given by the course's routeUrl scheme.
 */
package com.zalravia.kidcourse.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cc.taylorzhang.singleclick.onSingleClick

import com.zalravia.common.factory.RouteFactory
import com.zalravia.common.util.TalkingDataUtil
import com.zalravia.common.util.glide.GildeUtil
import com.zalravia.kidcourse.databinding.RcvItemCourseBinding
import com.zalravia.library_model.bean.CourseData
import com.zalravia.library_res.R

/**
 * courseList is only read here, and no notify calls are made, so getItemCount always reports the
 * list's current size.
 */
class CourseAdapter(
    private val context: Context,
    private val courseList: List<CourseData>
) : RecyclerView.Adapter<CourseAdapter.ViewHolder>() {
    inner class ViewHolder(val binding: RcvItemCourseBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            RcvItemCourseBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = courseList[position]
        holder.binding.apply {
            //课程名
            tvCourseName.text = data.courseName
            //课程节数
            tvCourseCount.text = "共" + data.courseCount + "节"
            //课程标签
            tvCourseTag.text = data.courseTypeLabel
            //课程主讲老师头像
            GildeUtil.displayCoverLand(
                context,
                data.speakerTeacherHead,
                R.mipmap.ic_place_bg_landscape,
                ivCourseMainLecturer
            )
            //课程主讲老师名字
            tvCourseMainLecturer.text = data.speakerTeacherName
            //课程班主任
            if (data.classTeacherName.isNullOrEmpty()) {
                ivCourseHeadTeacher.visibility = View.INVISIBLE
                tvCourseHeadTeacher.visibility = View.INVISIBLE
                tvCourseHeadTeacherTag.visibility = View.INVISIBLE
            } else {
                //课程班主任头像
                GildeUtil.displayCoverLand(
                    context,
                    data.classTeacherHead,
                    R.mipmap.ic_place_bg_landscape,
                    ivCourseHeadTeacher
                )
                tvCourseHeadTeacher.text = data.classTeacherName
                ivCourseHeadTeacher.visibility = View.VISIBLE
                tvCourseHeadTeacher.visibility = View.VISIBLE
                tvCourseHeadTeacherTag.visibility = View.VISIBLE
            }
            //点击条目：埋点并按课程路由跳转
            llItemCourse.onSingleClick(1000, false) {
                TalkingDataUtil.bindEvent("app_course_click_${courseList[holder.layoutPosition].prefix}")
                RouteFactory.goPageWithScheme(courseList[holder.layoutPosition].routeUrl)
            }
        }
    }

    override fun getItemCount(): Int = courseList.size
}
