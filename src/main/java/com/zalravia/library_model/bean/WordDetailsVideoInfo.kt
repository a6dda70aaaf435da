package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A video of a word.
 */
data class WordDetailsVideoInfo(
    var word: String = ""
) : Serializable
