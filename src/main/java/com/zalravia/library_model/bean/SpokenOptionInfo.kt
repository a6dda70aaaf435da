package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * An option of a spoken question.
 */
data class SpokenOptionInfo(
    var content: String = "",
    var isRight: Boolean = false,
    var isSelect: Boolean = false,
    var selectPosition: Int = 0
) : Serializable
