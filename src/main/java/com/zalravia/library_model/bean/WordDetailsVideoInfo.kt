package com.zalravia.library_model.bean

import com.vo.common.bean.WordParaphraseInfo
import java.io.Serializable

/**
 * A video of a word.
 */
data class WordDetailsVideoInfo(
    var vid: String = "",
    var cover: String = "",
    var videoUrl: String = "",
    var word: String = "",
    var entext: String = "",
    var cntext: String = "",
    var ukphone: String = "",
    var usphone: String = "",
    var trans: ArrayList<WordParaphraseInfo> = arrayListOf(),
    var showForeground: Boolean = false
) : Serializable
