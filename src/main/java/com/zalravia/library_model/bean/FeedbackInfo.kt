package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A feedback kind and its reasons.
 */
data class FeedbackInfo(
    var name: String = "",
    var placehold: String = "",
    var options: ArrayList<FeedbackReasonInfo> = arrayListOf()
) : Serializable
