package com.vo.common.bean

/** A web page's call to the app: the method name and its data. */
class WebViewResponse(
    var method: String? = null,
    var data: Any? = null
)
