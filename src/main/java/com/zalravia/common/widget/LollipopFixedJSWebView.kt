/*
 * The bridged web view of the app (JsBridge's BridgeWebView). On Android 5.0/5.1 a WebView built
 * from an AppCompat context can crash when inflated; there it is given a plain configuration
 * context instead.
 */
package com.zalravia.common.widget

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import com.github.lzyzsd.jsbridge.BridgeWebView

open class LollipopFixedJSWebView : BridgeWebView {
    constructor(context: Context) : super(fixedContext(context))
    constructor(context: Context, attrs: AttributeSet?) : super(fixedContext(context), attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(fixedContext(context), attrs, defStyleAttr)

    companion object {
        private fun fixedContext(context: Context): Context {
            return if (Build.VERSION.SDK_INT in Build.VERSION_CODES.LOLLIPOP..Build.VERSION_CODES.LOLLIPOP_MR1) {
                context.createConfigurationContext(Configuration())
            } else {
                context
            }
        }
    }
}
