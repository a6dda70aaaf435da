package com.vo.common.bean

/** 领取每日奖励 */
data class DailyBonusStateResult(var lianxu: Int, var coin: Int)
