package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * The answer of collecting a word: tag 1 when it is collected, and when; wordNo is the word the
 * request was for.
 */
data class CollectWordDatas(
    var tag: Int = 0,
    var updateTime: Long = 0L,
    var wordNo: String = ""
) : Serializable
