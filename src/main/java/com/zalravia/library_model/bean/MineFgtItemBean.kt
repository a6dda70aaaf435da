package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A row of the flip Mine page: its icon and title.
 */
data class MineFgtItemBean(
    var imageRes: Int? = null,
    var tileDesc: String? = null
) : Serializable
