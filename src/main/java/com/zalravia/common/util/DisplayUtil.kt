package com.zalravia.common.util

import android.content.Context
import com.zalravia.common.CommonApplication

/** dp/px conversion and text sizes that shrink for long subtitles and answers. */
object DisplayUtil {

    fun dp2px(dp: Float): Int = dp2px(CommonApplication.getApplicationContext(), dp)

    fun dp2px(context: Context, dp: Float): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    fun dp2px(context: Context, dp: Int): Int = dp2px(context, dp.toFloat())

    /** Subtitle text size in sp for the given English text. */
    fun calculateSubtitleTextSize(text: String?): Float {
        val length = text?.length ?: 0
        return when {
            length <= 30 -> 20f
            length <= 60 -> 18f
            length <= 90 -> 16f
            else -> 14f
        }
    }

    /** Answer text size in sp for the given answer. */
    fun calculateAnswerTextSize(text: String?): Float {
        val length = text?.length ?: 0
        return when {
            length <= 12 -> 18f
            length <= 24 -> 16f
            else -> 14f
        }
    }
}
