package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * An option of a spoken question.
 */
data class SpokenOptionInfo(
    var content: String = "",
    var isRight: Int = 0
) : Serializable
