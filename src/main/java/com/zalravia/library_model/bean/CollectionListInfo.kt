package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A page of the long videos of a collection.
 */
data class CollectionListInfo(
    var list: ArrayList<LongVideoInfo> = arrayListOf(),
    var pages: Int = 0
) : Serializable
