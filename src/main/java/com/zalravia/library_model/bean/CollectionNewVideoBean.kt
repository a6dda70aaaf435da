package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A long video of a collection with its subtitle file.
 */
data class CollectionNewVideoBean(
    var vid: String = "",
    var videoUrl: String = "",
    var cover: String = "",
    var srtUrl: String = "",
    var duration: Int = 0,
    var longVideoTitle: String = ""
) : Serializable
