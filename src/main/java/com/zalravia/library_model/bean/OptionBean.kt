package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * An option of a test question: its sentence, whether it is right, and whether it is the list's
 * foot.
 */
data class OptionBean(
    var sentence: String = "",
    var isRight: Boolean = false,
    var isfoot: Boolean = false
) : Serializable
