package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * An exercise of a unit: its type (1 true/false, else choice), title and content (JSON of the
 * questions).
 */
data class CourseTopicData(
    var exerciseId: Int = 0,
    var exerciseType: Int = 0,
    var exerciseTitle: String = "",
    var exerciseContent: String = ""
) : Serializable
