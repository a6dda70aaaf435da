package com.zalravia.common.util

import android.content.Context

/** showTipView for the screen it is called in. */
fun Context.showTipView(type: Int, msg: String?) {
    showToast(this, msg)
}
