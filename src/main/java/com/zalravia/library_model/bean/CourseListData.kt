package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A page of kids courses.
 */
data class CourseListData(
    var list: ArrayList<CourseData> = arrayListOf(),
    var pages: Int = 0
) : Serializable
