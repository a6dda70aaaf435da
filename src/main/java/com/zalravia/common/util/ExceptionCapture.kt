/*
 * Installs itself as the process-wide uncaught exception handler and remembers the handler it
 * replaces. It logs each crash's stack trace and then passes the crash on to that earlier handler.
 */
package com.zalravia.common.util

import android.content.Context

/** Logs an uncaught exception before the previous handler (the system's) takes it. */
class ExceptionCapture private constructor() : Thread.UncaughtExceptionHandler {

    private var defaultHandler: Thread.UncaughtExceptionHandler? = null

    fun init(context: Context) {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        LogUtil.e("ExceptionCapture", "uncaught in " + thread.name + ": " + android.util.Log.getStackTraceString(throwable))
        // Forwarding keeps the normal crash behaviour; with no earlier handler the exception is
        // only logged.
        defaultHandler?.uncaughtException(thread, throwable)
    }

    companion object {
        private val instance = ExceptionCapture()

        fun getInstance(): ExceptionCapture = instance
    }
}
