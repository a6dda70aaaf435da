package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * An example sentence of a word.
 */
data class WordSentenceInfo(
    var sContent: String = "",
    var sCn: String = "",
    var word: String = "",
    var showForeground: Boolean = false
) : Serializable
