package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * One answer to a course topic: the option picked and whether it is right (1) or not (0).
 */
data class CourseTopicAnswerData(
    var answer: String = "",
    var right: Int = 0
) : Serializable
