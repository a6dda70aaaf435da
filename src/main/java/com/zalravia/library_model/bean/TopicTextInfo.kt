package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A word of a blank topic and whether it is hidden or was answered right.
 */
data class TopicTextInfo(
    var content: String = "",
    var isShouldHide: Boolean = false,
    var isTrueHide: Boolean = false,
    var isCorrect: Boolean = false
) : Serializable
