package com.zalravia.common.constant

import com.zalravia.common.CommonApplication

/** App-wide constants and the running video preload position. */
object Constant {
    /** The app's name (its label), shown in shares. */
    val APP_NAME: String
        get() {
            val context = CommonApplication.getApplicationContext()
            return context.applicationInfo.loadLabel(context.packageManager).toString()
        }

    /** Position handed to the video preloader for the next task; grows as videos are queued. */
    var PRELOAD_POSITION = 0

    /** Paths whose request signature and headers include the device id (guest log-in). */
    val NEED_DEVICE_ID_URL_LIST: List<String> = listOf("/flipped/tourists/login")
}
