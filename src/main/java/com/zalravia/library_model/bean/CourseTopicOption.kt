package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * An option of a choice question: its letter (selection), its text and whether it was picked (state
 * 1).
 */
data class CourseTopicOption(
    var selection: String = "",
    var option: String = "",
    var state: Int = 0
) : Serializable
