package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A flipped course: its number, type (main, review, interest or live, see the COURSETYPE_*
 * values), title, cover, level and description, and where it leads.
 */
data class CourseInfoBean(
    var courseNo: String = "",
    var courseType: String = "",
    var courseTitle: String = "",
    var courseDesc: String = "",
    var courseIntroduction: String = "",
    var courseCoverPic: String = "",
    var courseShowLevel: String = "",
    var courseProgramPrefix: String = "",
    var routeUrl: String? = null
) : Serializable {
    companion object {
        const val COURSETYPE_ZHUXIU = "1"
        const val COURSETYPE_FUXIU = "2"
        const val COURSETYPE_XINGQU = "3"
        const val COURSETYPE_LIVE = "4"
    }
}
