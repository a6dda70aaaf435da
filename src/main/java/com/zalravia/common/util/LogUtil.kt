package com.zalravia.common.util

import android.util.Log

/** Debug log under one tag, silent unless the app is a debug build. */
object LogUtil {
    private const val TAG = "LogUtil"

    fun d(msg: Any?) = d(TAG, msg)

    fun d(tag: String, msg: Any?) {
        if (AppUtil.isDebug()) Log.d(tag, msg.toString())
    }

    fun i(msg: Any?) {
        if (AppUtil.isDebug()) Log.i(TAG, msg.toString())
    }

    fun e(msg: Any?) = e(TAG, msg)

    fun e(tag: String, msg: Any?) {
        Log.e(tag, msg.toString())
    }
}
