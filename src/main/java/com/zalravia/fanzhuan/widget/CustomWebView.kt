/*
 * Frame holding a JsBridge web view (webView) for embedded pages: startLoad opens a page,
 * registerJsBridge answers a script call by name, and onPause/onResume/onDestory follow the host's
 * life cycle (onDestory removes and destroys the web view, after which webView is null).
 */
package com.zalravia.fanzhuan.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.DefaultHandler

class CustomWebView : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    var webView: BridgeWebView? = BridgeWebView(context).apply {
        settings.domStorageEnabled = true
        setDefaultHandler(DefaultHandler())
    }
        private set

    init {
        addView(webView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun startLoad(url: String?) {
        if (!url.isNullOrEmpty()) {
            webView?.loadUrl(url)
        }
    }

    fun registerJsBridge(handlerName: String, handler: BridgeHandler) {
        webView?.registerHandler(handlerName, handler)
    }

    fun onPause() {
        webView?.onPause()
    }

    fun onResume() {
        webView?.onResume()
    }

    fun onDestory() {
        webView?.let {
            removeView(it)
            it.destroy()
        }
        webView = null
    }
}
