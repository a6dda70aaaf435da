package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A word of an intensive-listening sentence and whether it is (to be) hidden.
 */
data class IntensiveTopicTextInfo(
    var content: String = "",
    var isShouldHide: Boolean = false,
    var isTrueHide: Boolean = false
) : Serializable
