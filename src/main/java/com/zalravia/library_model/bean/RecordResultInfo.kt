package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * The score of a recording.
 */
data class RecordResultInfo(
    var overall: Int = 0,
    var pronunciation: Int = 0,
    var fluency: Int = 0,
    var integrity: Int = 0
) : Serializable
