package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A phrase with a word.
 */
data class WordPhraseInfo(
    var pContent: String = "",
    var pCn: String = "",
    var showForeground: Boolean = false
) : Serializable
