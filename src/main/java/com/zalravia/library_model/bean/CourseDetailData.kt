package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * The detail of a kids course: the course and its chapters.
 */
data class CourseDetailData(
    var course: CourseData = CourseData(),
    var chapters: ArrayList<CourseChapterData> = arrayListOf()
) : Serializable
