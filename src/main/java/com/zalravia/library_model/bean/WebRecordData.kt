package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A recording's score for a web page.
 */
data class WebRecordData(
    var audioPath: String = "",
    var sessionId: String? = null,
    var suggestedScore: Int = 0,
    var pronAccuracy: Int = 0,
    var pronFluency: Double = 0.0,
    var pronCompletion: Double = 0.0,
    var words: ArrayList<WebRecordWordData> = arrayListOf()
) : Serializable
