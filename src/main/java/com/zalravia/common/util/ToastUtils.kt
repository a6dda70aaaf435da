/*
 * Shows short or long toasts on the application context, so no activity is needed; null or empty
 * text shows nothing.
 */
package com.zalravia.common.util

import android.widget.Toast
import com.zalravia.common.CommonApplication

/** Toasts on the application context. */
object ToastUtils {
    @JvmStatic
    fun showShort(msg: CharSequence?) {
        if (msg.isNullOrEmpty()) return
        Toast.makeText(CommonApplication.getApplicationContext(), msg, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showShort(resId: Int) {
        // Resolves the string resource on the application context, then applies the same empty
        // check.
        showShort(CommonApplication.getApplicationContext().getString(resId))
    }

    @JvmStatic
    fun showLongToast(msg: CharSequence?) {
        if (msg.isNullOrEmpty()) return
        Toast.makeText(CommonApplication.getApplicationContext(), msg, Toast.LENGTH_LONG).show()
    }
}
