package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * The answer of reporting a play: the times left.
 */
data class ReportTimesInfo(
    var remainTime: Int = 0
) : Serializable
