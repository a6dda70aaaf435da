package com.zalravia.library_model.bean

import com.vo.common.bean.WordParaphraseInfo
import java.io.Serializable

/**
 * A video showing a word: the video, its subtitles, the word with its pronunciations and meanings.
 */
data class WordDetailsVideoInfo(
    var vid: String? = null,
    var cover: String? = null,
    var videoUrl: String? = null,
    var item: String? = null,
    var word: String? = null,
    var enterWord: String? = null,
    var entext: String? = null,
    var cntext: String? = null,
    var ukphone: String? = null,
    var usphone: String? = null,
    var paraphrase: List<WordParaphraseInfo>? = null,
    var trans: List<WordParaphraseInfo>? = null,
    var showForeground: Boolean = false
) : Serializable
