package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A key of a part and its status.
 */
data class PartKeyBean(
    var partKeyName: String = "",
    var partKeyStatus: Int = 0
) : Serializable
