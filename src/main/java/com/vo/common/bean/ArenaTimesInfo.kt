/*
 * Arena play counts, with extra, free and summed times as plain Int fields.
 */
package com.vo.common.bean

data class ArenaTimesInfo(
    var extTimes: Int,
    var FreeTimes: Int,
    var sumTimes: Int,
)
