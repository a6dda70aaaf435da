package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * Related words of a part of speech.
 */
data class RelWord(
    var pos: String = "",
    var words: ArrayList<Word> = arrayListOf(),
    var showForeground: Boolean = false
) : Serializable {
    data class Word(
        var hwd: String = "",
        var tran: String = ""
    ) : Serializable
}
