/*
 * Holds just the room identifier that an arena match produces.
 */
package com.vo.common.bean

data class ArenaMatchResult (
    var roomId: String,//房间ID
)
