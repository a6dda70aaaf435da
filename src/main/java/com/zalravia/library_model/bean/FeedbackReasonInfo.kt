package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A feedback reason and whether it is picked.
 */
data class FeedbackReasonInfo(
    var name: String = "",
    var isSelected: Boolean = false
) : Serializable
