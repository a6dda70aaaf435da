package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * An example sentence and its audio.
 */
data class Example(
    var ex: String = "",
    var tran: String = "",
    var tts_mp3: String = ""
) : Serializable
