package com.zalravia.common.util

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.zalravia.common.CommonApplication
import com.zalravia.common.http.NetWorkConfig

/** App facts and small text checks. */
object AppUtil {

    /** True for a debuggable build. */
    fun isDebug(): Boolean = com.vo.common.util.isDebug()

    /** True when the flip server setting is the production one. */
    fun isProductionEnvironment(): Boolean = NetWorkConfig.environmentType == NetWorkConfig.EnvironmentType_Pro

    /** The number in the text, 0 when it is none. */
    fun parseInt(text: String?): Int = text?.trim()?.toIntOrNull() ?: 0

    fun putStringToClipboard(activity: Activity, text: String?) {
        val manager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        manager.setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
    }

    /** The app's label as the short name used in share links. */
    fun getAppShortName(): String {
        val context = CommonApplication.getApplicationContext()
        return context.applicationInfo.loadLabel(context.packageManager).toString()
    }

    /** True when the text holds a Chinese character. */
    fun isChinese(text: String?): Boolean = text?.any { it in '\u4e00'..'\u9fa5' } ?: false

    /** True when the text is made of digits only. */
    fun isNumeric(text: String?): Boolean = !text.isNullOrEmpty() && text.all { it.isDigit() }
}
