package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A chapter of a kids course; loadingState/loadingError/unitListData hold the state of its unit list on the detail page.
 */
data class CourseChapterData(
    var chapterId: String = "",
    var chapterName: String = "",
    var chapterTitle: String = "",
    var loadingState: Int = 0,
    var loadingError: String = "",
    var unitListData: ArrayList<CourseUnitData> = arrayListOf()
) : Serializable
