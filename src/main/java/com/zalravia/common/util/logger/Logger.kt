package com.zalravia.common.util.logger

import android.util.Log

/** Error log of unexpected exceptions (e.g. RxJava errors nobody handled). */
object Logger {
    fun e(throwable: Throwable?, message: String?) {
        Log.e("Logger", message ?: "", throwable)
    }
}
