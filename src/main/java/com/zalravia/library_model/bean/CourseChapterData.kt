package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A chapter of a kids course; loadingState/loadingError/unitListData hold the state of its unit
 * list on the detail page.
 */
data class CourseChapterData(
    var chapterId: String = "",
    var chapterName: String = "",
    var chapterNum: Int = 0,
    var chapterTitle: String = "",
    var chapterDesc: String = "",
    var unitCount: Int = 0,
    var loadingState: Int = 0,
    var loadingError: String? = null,
    var unitListData: CourseUnitListData? = null
) : Serializable
