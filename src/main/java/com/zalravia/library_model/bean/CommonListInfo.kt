package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A page of items.
 */
data class CommonListInfo<T>(
    var list: ArrayList<T> = arrayListOf(),
    var pages: Int = 0
) : Serializable
