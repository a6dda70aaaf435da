package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * The answer of collecting a word: tag 1 when it is collected, and when.
 */
data class CollectWordDatas(
    var tag: Int = 0,
    var updateTime: Long = 0L
) : Serializable
