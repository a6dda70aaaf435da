package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A long video in a list.
 */
data class LongVideoInfo(
    var vid: String = "",
    var title: String = "",
    var cover: String = "",
    var duration: Int = 0,
    var finishCount: Int = 0,
    var vip: Int = 0,
    var hard: Int = 0,
    var routeUrl: String = ""
) : Serializable
