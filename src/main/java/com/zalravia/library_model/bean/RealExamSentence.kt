package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A real exam sentence and its source.
 */
data class RealExamSentence(
    var sourceInfo: String = ""
) : Serializable
