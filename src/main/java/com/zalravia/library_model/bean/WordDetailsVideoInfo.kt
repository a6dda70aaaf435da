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
    var word: String? = null,
    var entext: String? = null,
    var cntext: String? = null,
    var ukphone: String? = null,
    var usphone: String? = null,
    var trans: List<WordParaphraseInfo>? = null,
    var showForeground: Boolean = false
) : Serializable {

    /**
     * A video row of the word translation sheet as the sheet hands it to the word clip: its line as
     * item and the line's translation as word, the looked-up word as enterWord and its meanings as
     * paraphrase, kept under the names the word clip reads.
     */
    constructor(vid: String?, cover: String?, videoUrl: String?, item: String?, word: String?, enterWord: String?,
                paraphrase: List<WordParaphraseInfo>?, ukphone: String?, usphone: String?) :
            this(vid, cover, videoUrl, enterWord, item, word, ukphone, usphone, paraphrase)
}
