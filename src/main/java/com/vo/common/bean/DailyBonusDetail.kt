/*
 * Holds the lianxu count and everydayCoin amount as mutable properties.
 */
package com.vo.common.bean

data class DailyBonusDetail(var lianxu: Int, var everydayCoin: Int)
