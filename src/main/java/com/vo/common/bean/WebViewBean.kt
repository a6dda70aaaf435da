package com.vo.common.bean

/** Arguments a web page passes with a native call (route, pay, event). */
class WebViewBean(
    var title: String? = null,
    var routePath: String? = null,
    var closePage: Int? = null,
    var eventId: String? = null,
    var sourceAd: String? = null,
    var goodsNo: String? = null,
    var productId: String? = null,
    var goodsType: Int? = null,
    var payType: String? = null,
    var url: String? = null
) {
    /** Values of payType (the server's "1" Alipay, "2" WeChat). */
    object PayType {
        const val ALI = "1"
        const val WECHAT = "2"
    }
}
