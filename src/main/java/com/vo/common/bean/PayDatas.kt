/*
 * Holds payment order fields; every property is nullable with a default, so a no-argument
 * construction is possible.
 */
package com.vo.common.bean

data class PayDatas(
    var orderId: Long? = 0,
    var tradeStatusCode: Int? = 0,
    var tradeStatusMsg: String? = "",
    var orderPaymentFee: Int? = 0
)
