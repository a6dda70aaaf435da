package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A word of a spoken sentence answer and the option it came from.
 */
data class SpokenSentenceContentInfo(
    var content: String = "",
    var optionIndex: Int = 0
) : Serializable
