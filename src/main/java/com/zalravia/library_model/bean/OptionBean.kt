package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * An option of a test question.
 */
data class OptionBean(
    var sentence: String = "",
    var isRight: Boolean = false,
    var isfoot: Boolean = false
) : Serializable
