/*
 * Divides through BigDecimal, rounding half up to a set scale; the Int overload keeps 10 decimals,
 * so div(1, 3.0) gives 0.3333333333.
 */
package com.zalravia.common.util

import java.math.BigDecimal
import java.math.RoundingMode

/** Division with a fixed number of decimals. */
object MathUtils {
    private const val DEFAULT_SCALE = 10

    fun div(v1: Int, v2: Double): Double = div(v1.toDouble(), v2, DEFAULT_SCALE)

    fun div(v1: Double, v2: Double, scale: Int): Double =
        BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, RoundingMode.HALF_UP).toDouble()
}
