package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * What a web page asks the app to do (pay, open a page, set the title bar).
 */
data class WebViewBean(
    var url: String = "",
    var title: String = "",
    var titleColor: String = "",
    var color: String = "",
    var routePath: String = "",
    var closePage: Int = 0,
    var goodsNo: String = "",
    var goodsType: Int? = null,
    var productId: String = "",
    var payType: String = "",
    var sourceAd: String = "",
    var eventId: String = ""
) : Serializable {
    object PayType {
        const val ALI = "alipay"
        const val WECHAT = "wechat"
    }
}
