package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A page of courses.
 */
data class CoursesDatas(
    var title: String = "",
    var list: ArrayList<CourseInfoBean> = arrayListOf(),
    var pages: Int = 0,
    var pageNum: Int = 0
) : Serializable
