/*
 * Pairs a day number with its coin amount; DailyBonusInfoResult lists these.
 */
package com.vo.common.bean

data class DailyBonusNode(var day: Int, var coin: Int)
