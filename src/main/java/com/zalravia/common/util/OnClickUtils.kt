package com.zalravia.common.util

import android.view.View

/** Guards against a second click within a short time (per view when one is given). */
object OnClickUtils {
    private const val MIN_CLICK_DELAY_TIME = 500L
    private var lastClickTime = 0L
    private var lastViewId = View.NO_ID

    fun isOnDoubleClick(): Boolean = isOnDoubleClick(null)

    fun isOnDoubleClick(view: View?): Boolean {
        val now = System.currentTimeMillis()
        val id = view?.id ?: View.NO_ID
        val doubleClick = id == lastViewId && now - lastClickTime < MIN_CLICK_DELAY_TIME
        lastClickTime = now
        lastViewId = id
        return doubleClick
    }
}
