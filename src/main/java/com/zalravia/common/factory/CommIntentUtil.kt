package com.zalravia.common.factory

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.zalravia.common.config.INTENTKEY_TITLE
import com.zalravia.common.config.INTENTKEY_URL
import com.zalravia.common.config.INTENTKEY_Web_TAG
import com.zalravia.fanzhuan.ui.activity.FlipWebViewActivity

/** Opens the flip web page with an address, a title and the tag of the flow it belongs to. */
object CommIntentUtil {

    /** Which flow opened the web page (read back by FlipWebViewActivity). */
    enum class WebTagEnum {
        CustomizationResult,
        CustomizationSalesPage,
        BandUserLevel_SalesPage,
        BandUserLevel_CustomizationResult,
        ChangeLevel
    }

    fun startWebActivity(context: Context, url: String, title: String? = null, webTag: WebTagEnum? = null) {
        val intent = Intent(context, FlipWebViewActivity::class.java)
        intent.putExtra(INTENTKEY_URL, url)
        title?.let { intent.putExtra(INTENTKEY_TITLE, it) }
        webTag?.let { intent.putExtra(INTENTKEY_Web_TAG, it) }
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
