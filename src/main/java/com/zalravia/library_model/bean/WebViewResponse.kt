package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A call from a web page: its method and data.
 */
data class WebViewResponse(
    var method: String = "",
    var data: Any? = null
) : Serializable
