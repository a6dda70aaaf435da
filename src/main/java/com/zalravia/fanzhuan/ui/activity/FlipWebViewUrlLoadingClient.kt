/*
 * Decides where bridged web view navigations go. http and https links load in the same view. Any
 * other scheme except yy opens an external app through ACTION_VIEW. Everything else, including yy,
 * goes to BridgeWebViewClient.
 */
package com.zalravia.fanzhuan.ui.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.webkit.WebView

import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.zalravia.common.util.LogUtil
import com.zalravia.common.widget.LollipopFixedJSWebView

class FlipWebViewUrlLoadingClient(private val activity: FlipWebViewActivity, view: LollipopFixedJSWebView) : BridgeWebViewClient(view) {

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {

        LogUtil.d("shouldOverrideUrlLoading:$url")

        val hitTestResult = view?.hitTestResult
        // Interception happens for a non-empty URL whenever the view is present.
        if (!TextUtils.isEmpty(url) && hitTestResult != null) {
            val uri = Uri.parse(url ?: "")
            if (uri.scheme == "http" || uri.scheme == "https") {
                view?.loadUrl(url ?: "")
                return true
            }
            if (uri.scheme != "yy") {
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    return true
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
        return super.shouldOverrideUrlLoading(view, url)
    }

}
