package com.zalravia.common.util

import android.content.Context
import android.widget.Toast
import com.zalravia.common.CommonApplication

// Short notices: showToast for plain text, showTipView for a typed tip (success, ...).

const val TIPVIEW_TYPE_SUCCESS = 1

fun showToast(msg: String?) {
    ToastUtils.showShort(msg)
}

/** showToast for the screen it is called on. */
@JvmName("showToastOn")
fun Context.showToast(msg: String?) {
    if (!msg.isNullOrEmpty()) Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

fun showToast(context: Context?, msg: String?) {
    showToast(context, msg, Toast.LENGTH_SHORT)
}

fun showToast(msg: String?, duration: Int) {
    showToast(null, msg, duration)
}

@JvmName("showToastOf")
fun String?.showToast() {
    ToastUtils.showShort(this)
}

fun showToast(context: Context?, msg: String?, duration: Int) {
    if (msg.isNullOrEmpty()) return
    Toast.makeText(context ?: CommonApplication.getApplicationContext(), msg, duration).show()
}

@JvmName("showTipViewOn")
fun showTipView(context: Context?, type: Int, msg: String?) {
    showToast(context, msg)
}
