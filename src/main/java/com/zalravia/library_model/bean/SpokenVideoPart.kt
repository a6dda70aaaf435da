package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A video part of a spoken unit: its counts, key sentences (JSON of SpokenSentenceInfo), the user's
 * state in it (-1 locked) and where it leads.
 */
data class SpokenVideoPart(
    var wordCount: Int = 0,
    var sentenceCount: Int = 0,
    var keySentence: String = "",
    var studyState: Int = 0,
    var routeUrl: String = ""
) : Serializable
