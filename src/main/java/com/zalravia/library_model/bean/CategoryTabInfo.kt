package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * One label tab of a category.
 */
data class CategoryTabInfo(
    var lableId: String = "",
    var lableName: String = ""
) : Serializable
