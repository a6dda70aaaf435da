package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * One subtitle of an SRT file: times and the English and Chinese text.
 */
data class SrtInfo(
    var beginTime: Int = 0,
    var endTime: Int = 0,
    var durationTime: Double = 0.0,
    var englishStr: String = "",
    var chineseStr: String = ""
) : Serializable
