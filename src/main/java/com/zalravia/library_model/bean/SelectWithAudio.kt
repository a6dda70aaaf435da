package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A choice question with audio.
 */
data class SelectWithAudio(
    var audio: String = "",
    var sentence: String = "",
    var options: ArrayList<OptionBean> = arrayListOf()
) : Serializable
