package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A recording.
 */
data class RecordInfo(
    var result: RecordResultInfo = RecordResultInfo()
) : Serializable
