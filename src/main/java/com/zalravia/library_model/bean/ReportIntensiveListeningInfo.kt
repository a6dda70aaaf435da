package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * The answer of reporting intensive listening.
 */
data class ReportIntensiveListeningInfo(
    var flag: Int = 0
) : Serializable
