/*
 * Every field, including the nested record's four strings, has a default, so both classes can be
 * built with no arguments.
 */
package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A real exam sentence and its source.
 */
data class RealExamSentence(
    var sContent: String = "",
    var sourceInfo: SourceInfo? = null,
    var showForeground: Boolean = false
) : Serializable {
    data class SourceInfo(
        var level: String = "",
        var year: String = "",
        var paper: String = "",
        var type: String = ""
    ) : Serializable
}
