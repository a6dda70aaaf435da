package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A page of the home list.
 */
data class HomeListInfo(
    var list: ArrayList<HomeListItemInfo> = arrayListOf(),
    var pages: Int = 0
) : Serializable
