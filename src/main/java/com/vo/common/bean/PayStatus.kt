/*
 * Wraps one nullable payment status, which defaults to -1 when not supplied.
 */
package com.vo.common.bean

data class PayStatus(
   var payStatus: Int? =-1
)
