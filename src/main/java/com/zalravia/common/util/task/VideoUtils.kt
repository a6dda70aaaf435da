package com.zalravia.common.util.task

import com.zalravia.common.persistence.XKeyValue

/** Video settings chosen by the user: answer language (0 Chinese, 1 English) and loop count. */
object VideoUtils {

    val language: Int
        @JvmName("languageProperty") get() = getLanguage()

    fun getLanguage(): Int = XKeyValue.getInt("learning_language", 0)

    fun changeLanguage(language: Int) {
        XKeyValue.putInt("learning_language", language)
    }

    val videoLoopCount: Int
        @JvmName("videoLoopCountProperty") get() = getVideoLoopCount()

    /** How many times an ended video plays again (99: without end). */
    fun getVideoLoopCount(): Int = XKeyValue.getInt("video_loop_count", 1)
}
