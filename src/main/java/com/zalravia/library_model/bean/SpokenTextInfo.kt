package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A word of a blank question: whether it is a blank, the answer, and whether it was answered right.
 */
data class SpokenTextInfo(
    var content: String = "",
    var isBlank: Boolean = false,
    var isAnswer: Boolean = false,
    var isCorrect: Boolean = false
) : Serializable
