package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * An answer option of an intensive-listening blank: its text and index.
 */
data class IntensiveTopicAnswerInfo(
    var content: String = "",
    var index: Int = 0
) : Serializable
