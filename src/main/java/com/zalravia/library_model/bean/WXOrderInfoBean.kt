package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * The WeChat pay request of an order.
 */
data class WXOrderInfoBean(
    var appid: String = "",
    var partnerid: String = "",
    var prepayid: String = "",
    var noncestr: String = "",
    var timestamp: String = "",
    var sign: String = ""
) : Serializable
