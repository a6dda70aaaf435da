package com.zalravia.common.util

import kotlin.random.Random

object MathsUtil {

    /**
     * Draws count different whole numbers from min to max (both included), in random order.
     * When the range holds fewer than count numbers, every number of the range is returned.
     */
    @JvmStatic
    fun randomArray(min: Int, max: Int, count: Int): IntArray {
        val pool = (min..max).toMutableList()
        val result = IntArray(minOf(count, pool.size))
        for (i in result.indices) {
            result[i] = pool.removeAt(Random.nextInt(pool.size))
        }
        return result
    }
}
