package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A match option and its state.
 */
data class SpokenMatchOptionInfo(
    var content: String = "",
    var related: String = "",
    var state: Int = 0
) : Serializable
