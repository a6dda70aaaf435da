package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * The tabs (labels) of the video categories.
 */
data class CategoryInfo(
    var list: ArrayList<CategoryTabInfo> = arrayListOf()
) : Serializable
