/*
 * Arena room state holding both players, the current video, round counts, difficulty, timeout, and
 * begin and next times.
 */
package com.vo.common.bean

data class ArenaRoomInfo(
    var other: ArenaRoomPlayerInfo,
    var creater: ArenaRoomPlayerInfo,
    var currVideo: ArenaVideoInfo,
    var roomId: String,
    var rounds: Int,
    var status: Int,
    var total: Int,
    var hard: Int,
    var hardValue: Int,
    var timeout: Int,
    var beginTime: Long,
    var nextTime: Long,
)
