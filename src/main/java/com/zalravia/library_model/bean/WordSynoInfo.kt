package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * Synonyms of a word for one part of speech.
 */
data class WordSynoInfo(
    var pos: String = "",
    var tran: String = "",
    var hwds: ArrayList<String> = arrayListOf(),
    var showForeground: Boolean = false
) : Serializable
