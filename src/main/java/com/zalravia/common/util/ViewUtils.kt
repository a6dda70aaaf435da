/*
 * Forwards toasts to ToastUtils, keeps two separate timestamps for fast-repeat checks, and copies
 * plain text to the clipboard.
 */
package com.zalravia.common.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/** Toasts, double-click guards and the clipboard for the flip screens. */
object ViewUtils {
    private const val FAST_CLICK_TIME = 500L
    private var lastClickTime = 0L
    private var lastHandleTime = 0L

    @JvmStatic
    fun showBlackStyleToast(msg: String?) = ToastUtils.showShort(msg)

    @JvmStatic
    fun showToast(msg: String?) = ToastUtils.showShort(msg)

    @JvmStatic
    fun isFastDoubleClick(): Boolean {
        val now = System.currentTimeMillis()
        // The first call returns false because lastClickTime starts at zero; calls at 1000 ms and
        // 1300 ms give true, 300 being under 500.
        val fast = now - lastClickTime < FAST_CLICK_TIME
        // Stored even when the call is fast, so taps every 400 ms keep counting as fast.
        lastClickTime = now
        return fast
    }

    @JvmStatic
    fun isFastDoubleHandle(): Boolean {
        val now = System.currentTimeMillis()
        val fast = now - lastHandleTime < FAST_CLICK_TIME
        lastHandleTime = now
        return fast
    }

    @JvmStatic
    fun copyToClipboard(context: Context?, text: String?) {
        val manager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        manager.setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
    }
}
