package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * The analysis of a sentence: the subtitle, the right and wrong options, level, translation, phrase
 * and extra notes.
 */
data class AnalysisInfo(
    var subtitle: String = "",
    var rightOption: String = "",
    var wrongOption: String = "",
    var level: String = "",
    var trans: String = "",
    var phrase: String = "",
    var extra: String = ""
) : Serializable
