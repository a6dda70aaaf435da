/*
 * Shows a text message from the web page as a toast.
 */
package com.zalravia.fanzhuan.ui.activity

import com.zalravia.common.util.showToast

/**
 * 打印Toast消息
 **/
class ToastMessageAction(private val activity: FlipWebViewActivity): (String) -> Unit {


    override fun invoke(msg: String) {
        showToast(activity, msg)
    }
}
