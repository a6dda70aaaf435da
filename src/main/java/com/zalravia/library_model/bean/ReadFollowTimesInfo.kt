package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * The read-follow plays left.
 */
data class ReadFollowTimesInfo(
    var remaining: Int = 0
) : Serializable
