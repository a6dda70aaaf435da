package com.zalravia.common.record

import com.zalravia.common.bean.SentenceResult
import kotlin.math.roundToInt

/** The score (0-100) of a scored reading: accuracy weighted by how much of the text was read. */
object TencentSourceUtil {
    fun calculateSource(result: SentenceResult?): Int {
        val r = result?.result ?: return 0
        val accuracy = r.pronAccuracy ?: return 0
        val completion = r.pronCompletion ?: 100.0
        return (accuracy * completion / 100.0).roundToInt().coerceIn(0, 100)
    }
}
