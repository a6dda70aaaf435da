/*
 * Groups an order id, a payment fee and a nested OrderInfoBean result, defaulting to 0, 0 and a
 * fresh bean.
 */
package com.vo.common.bean

class OrderInfoDatas {
    constructor(orderId: Long? = 0L, orderPaymentFee: Int? = 0, orderResult: OrderInfoBean? = OrderInfoBean()) {
        this.orderId = orderId
        this.orderPaymentFee = orderPaymentFee
        this.orderResult = orderResult
    }

    /**
     * For no-arg calls; the literal 0 takes type Long from orderId's declared type.
     */
    constructor(){
        orderId = 0;
        orderPaymentFee = 0;
        orderResult = OrderInfoBean()
    }
    var orderId:Long?
    var orderPaymentFee:Int?
    var orderResult:OrderInfoBean?
}
