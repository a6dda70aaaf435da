package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A word's score for a web page.
 */
data class WebRecordWordData(
    var word: String = "",
    var pronAccuracy: Double = 0.0,
    var pronFluency: Int = 0
) : Serializable
