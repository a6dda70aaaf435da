package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * The units of a chapter.
 */
data class CourseUnitListData(
    var chapterId: String = "",
    var routeUrl: String = "",
    var list: ArrayList<CourseUnitData> = arrayListOf()
) : Serializable
