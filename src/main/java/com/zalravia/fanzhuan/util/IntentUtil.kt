/*
 * Opens the Flip web page (FlipWebViewActivity) with an address, a title, the tag of the flow
 * that opened it and the VIP source event that the page reports.
 */
package com.zalravia.fanzhuan.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.zalravia.common.config.INTENTKEY_TITLE
import com.zalravia.common.config.INTENTKEY_URL
import com.zalravia.common.config.INTENTKEY_WEB_VIP_SOURCE
import com.zalravia.common.config.INTENTKEY_Web_TAG
import com.zalravia.common.factory.CommIntentUtil.WebTagEnum
import com.zalravia.fanzhuan.ui.activity.FlipWebViewActivity

object IntentUtil {

    fun startWebActivity(
        context: Context,
        url: String?,
        title: String? = null,
        eventCode: String? = null,
        tag: WebTagEnum? = null
    ) {
        val intent = Intent(context, FlipWebViewActivity::class.java)
        intent.putExtra(INTENTKEY_URL, url)
        title?.let { intent.putExtra(INTENTKEY_TITLE, it) }
        tag?.let { intent.putExtra(INTENTKEY_Web_TAG, it) }
        eventCode?.let { intent.putExtra(INTENTKEY_WEB_VIP_SOURCE, it) }
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** The page opened for a flow (the tag) rather than for a VIP source. */
    fun startWebActivity(context: Context, url: String?, title: String?, tag: WebTagEnum) =
        startWebActivity(context, url, title, null, tag)
}
