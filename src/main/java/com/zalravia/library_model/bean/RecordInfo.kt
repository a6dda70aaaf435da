package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * The score of a recording as the speech scorer returns it: its error id (0 when scored), the
 * session token and the result.
 */
data class RecordInfo(
    var errId: Int = 0,
    var tokenId: String? = null,
    var result: RecordResultInfo = RecordResultInfo()
) : Serializable
