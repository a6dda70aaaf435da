/*
 * Holds one entry's head portrait, nickname, user number and Long score.
 */
package com.vo.common.bean

data class InviteInfo(var headPortrait: String,
                      var nickname: String,
                      var userNo: String,
                      var score: Long)
