package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * An answer option of a blank topic: its text and index.
 */
data class TopicAnswerInfo(
    var content: String = "",
    var textPosition: Int = 0
) : Serializable
