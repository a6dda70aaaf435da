package com.zalravia.library_model.eventbus

/**
 * A call from the web page's JavaScript bridge: the method name and its argument.
 */
data class EventJavascriptInterface(var method: String? = null, var data: Any? = null)
