package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A page of items: the items, the page number, the page count, and the position to scroll to
 * (current).
 */
data class CommonListInfo<T>(
    var list: ArrayList<T> = arrayListOf(),
    var pageNum: Int? = null,
    var pages: Int = 0,
    var current: Int? = null
) : Serializable
