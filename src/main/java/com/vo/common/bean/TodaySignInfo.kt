/*
 * Holds four required, mutable values; as a data class, equality compares them all.
 */
package com.vo.common.bean

data class TodaySignInfo(
        var dakaFlag: Int,
        var type: String,
        var num: Int,
        var tips: String
)
