package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A flipped course: its number, type (main, review, interest or live, see the COURSETYPE_*
 * values), title, cover, level, description and learner count, and where it leads.
 * showTitle/showMore are set by the home page on the first course of each group.
 */
data class CourseInfoBean(
    var courseNo: String = "",
    var courseType: Int = 0,
    var courseTitle: String = "",
    var courseDesc: String = "",
    var courseIntroduction: String? = null,
    var courseCoverPic: String = "",
    var courseShowLevel: String = "",
    var courseProgramPrefix: String = "",
    var studyCount: Int? = null,
    var routeUrl: String? = null,
    var showTitle: String? = null,
    var showMore: Boolean = false
) : Serializable {
    companion object {
        const val COURSETYPE_ZHUXIU = 1
        const val COURSETYPE_FUXIU = 2
        const val COURSETYPE_XINGQU = 3
        const val COURSETYPE_LIVE = 4
    }
}
