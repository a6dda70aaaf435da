package com.vo.common.bean

/**
 * 积分兑换硬币返回类
 */
data class ExchangeCoinInfo(
    var msg: String,
    var tips: String
)
