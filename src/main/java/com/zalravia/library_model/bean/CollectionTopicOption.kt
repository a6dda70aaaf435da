package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * An option of a collection topic: its text and whether it is the right one.
 */
data class CollectionTopicOption(
    var content: String = "",
    var isRight: Boolean = false
) : Serializable
