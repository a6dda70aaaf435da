package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A note the user made for a unit.
 */
data class CourseNoteData(
    var unitTitle: String = "",
    var unitName: String = "",
    var coin: Int = 0,
    var noteUrl: String = "",
    var flag: Int = 0,
    var routeUrl: String = ""
) : Serializable
