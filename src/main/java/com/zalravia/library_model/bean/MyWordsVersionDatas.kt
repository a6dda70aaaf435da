package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * The server's version of the user's word list.
 */
data class MyWordsVersionDatas(
    var wordNum: Int = 0,
    var newestWordTime: Long = 0L
) : Serializable
