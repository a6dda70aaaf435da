package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A page of daily long videos.
 */
data class DailyLongVideoInfo(
    var list: ArrayList<LongVideoInfo> = arrayListOf(),
    var pages: Int = 0
) : Serializable
