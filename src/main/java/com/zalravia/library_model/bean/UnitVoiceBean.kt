package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A unit's explanation voice.
 */
data class UnitVoiceBean(
    var unitTitle: String = "",
    var explainVoiceUrl: String = "",
    var explainVoiceLength: Int = 0,
    var explainVoiceSize: Int = 0,
    var explainPicUrl: String = "",
    var explainH5Url: String = ""
) : Serializable
