package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * The answer of collecting a word.
 */
data class CollectWordDatas(
    var updateTime: Long = 0L
) : Serializable
