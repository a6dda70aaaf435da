/*
 * Holds prepay string, pay type, trade status code and message, plus a WXOrderInfoBean prepayMap;
 * all fields are nullable.
 */
package com.vo.common.bean

class OrderInfoBean {
    /**
     * Omitted arguments give empty strings, status code 0 and a new WXOrderInfoBean, so fields
     * start non-null.
     */
    constructor(prepayStr: String? = "",payType:String? = "", tradeStatusCode: Int? = 0, tradeStatusMsg: String? = "",prepayMap:WXOrderInfoBean? = WXOrderInfoBean()) {
        this.prepayStr = prepayStr
        this.payType = payType
        this.tradeStatusCode = tradeStatusCode
        this.tradeStatusMsg = tradeStatusMsg
        this.prepayMap = prepayMap
    }

    /**
     * Plain OrderInfoBean() calls land here and get the same defaults.
     */
    constructor(){
        prepayStr = ""
        payType = ""
        tradeStatusCode = 0
        tradeStatusMsg = ""
        prepayMap = WXOrderInfoBean()
    }
    var prepayStr:String?
    var payType:String?
    var tradeStatusCode:Int?
    var tradeStatusMsg:String?
    var prepayMap:WXOrderInfoBean?
}
