package com.zalravia.common.util

/** Drawing distinct random numbers. */
object MathsUtil {
    /** n distinct numbers from min to max (inclusive) in random order; all of them when n is larger. */
    fun randomArray(min: Int, max: Int, n: Int): IntArray =
        (min..max).shuffled().take(n.coerceAtMost(max - min + 1)).toIntArray()
}
