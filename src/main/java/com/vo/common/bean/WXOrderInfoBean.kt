package com.vo.common.bean


/** WeChat prepay fields of an order, passed to the WeChat SDK's PayReq. */
class WXOrderInfoBean(
    var appid: String? = null,
    var partnerid: String? = null,
    var prepayid: String? = null,
    var noncestr: String? = null,
    var timestamp: String? = null,
    var sign: String? = null
)
