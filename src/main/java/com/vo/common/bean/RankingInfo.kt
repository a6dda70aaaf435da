/*
 * Holds one user's leaderboard entry, including scores, rank, a message-board memo and a
 * study-progress string.
 */
package com.vo.common.bean

data class RankingInfo(
    var headImg: String,
    var nickname: String,
    var oneScore: Long,
    var rank: Int,
    var score: Long,
    var userNo: String,
    var memo: String, //排行榜下面留言板
    var studyDuartion:String,//学习了多少分钟,学习了多少词
    var next:Long
)
