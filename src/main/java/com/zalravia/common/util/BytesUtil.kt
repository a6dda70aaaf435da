/*
 * Formats a byte count as text with two decimals, in GB, MB or KB by the largest unit it reaches.
 */
package com.zalravia.common.util

import java.math.BigDecimal
import java.math.RoundingMode

/** A size in bytes as text in KB, MB or GB. */
object BytesUtil {
    fun bytes2kb(bytes: Long): String {
        val size = BigDecimal(bytes)
        val gb = BigDecimal(1024L * 1024 * 1024)
        val mb = BigDecimal(1024L * 1024)
        val kb = BigDecimal(1024)
        // For example, 1536 bytes is below 1048576, so it falls to KB: 1536 / 1024 gives 1.50KB.
        return when {
            size >= gb -> size.divide(gb, 2, RoundingMode.HALF_UP).toPlainString() + "GB"
            size >= mb -> size.divide(mb, 2, RoundingMode.HALF_UP).toPlainString() + "MB"
            else -> size.divide(kb, 2, RoundingMode.HALF_UP).toPlainString() + "KB"
        }
    }

    fun bytes2kb(bytes: Int): String = bytes2kb(bytes.toLong())
}
