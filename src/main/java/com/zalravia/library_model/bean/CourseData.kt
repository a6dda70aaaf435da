package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A kids course: name, count, type label, the teachers and its route.
 */
data class CourseData(
    var prefix: String = "",
    var courseName: String = "",
    var courseCount: Int = 0,
    var courseTypeLabel: String = "",
    var speakerTeacherName: String = "",
    var speakerTeacherHead: String = "",
    var classTeacherName: String? = null,
    var classTeacherHead: String? = null,
    var classEndTime: Long? = null,
    var routeUrl: String = ""
) : Serializable
