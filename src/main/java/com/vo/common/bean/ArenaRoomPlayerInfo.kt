package com.vo.common.bean

/** 房间玩家信息 */
data class ArenaRoomPlayerInfo(
    var score: Int,
    var successive: Int,
    var answerflag: Int,
    var answer: Int,
    var headImg: String,
    var rightRate: String,
    var userNo: String,
    var isready: Int,
    var nickname: String,
    var right: Int,
    var error: Int,
)
