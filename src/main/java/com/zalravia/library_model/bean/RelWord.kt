package com.zalravia.library_model.bean

import com.vo.common.bean.WordParaphraseInfo
import java.io.Serializable

/**
 * Related words of a part of speech.
 */
data class RelWord(
    var pos: String = "",
    var words: ArrayList<WordParaphraseInfo> = arrayListOf()
) : Serializable
