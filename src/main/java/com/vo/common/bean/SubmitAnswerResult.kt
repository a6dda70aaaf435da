package com.vo.common.bean

//作答结果
data class SubmitAnswerResult(
        var msg: String,
        var score: Int,
        var todayFreeCount: Int,
        var todayExtraCount: Int,
        var todayCount: Int,
        var totalScore: Long,
        var oneScore: Long,
        var totalOneScore: Long,
        var coin: Int,
        var totalCoin: Int,
        var isLast: Boolean = false
)
