package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A row of the home list: an advertisement or a long video.
 */
data class HomeListItemInfo(
    var adVo: ADInfo? = null,
    var videoLong: LongVideoInfo? = null
) : Serializable
