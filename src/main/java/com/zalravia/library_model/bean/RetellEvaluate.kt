package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A retell question.
 */
data class RetellEvaluate(
    var originalSentence: String = "",
    var audio: String = ""
) : Serializable
