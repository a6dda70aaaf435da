/*
 * Status bar helpers of the full-screen video screens: translucent lays the content under a
 * transparent status bar; setStatusBarDarkMode draws the status bar icons light (for dark content).
 */
package com.zalravia.common.statusbar

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager

object StatusBarHelper {

    /**
     * Makes the status bar transparent with the content drawn beneath it.
     * @param hideStatusBar true hides the status bar altogether (full screen)
     */
    @JvmStatic
    fun translucent(activity: Activity, hideStatusBar: Boolean) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        var flags = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        flags = if (hideStatusBar) {
            flags or View.SYSTEM_UI_FLAG_FULLSCREEN
        } else {
            flags and View.SYSTEM_UI_FLAG_FULLSCREEN.inv()
        }
        window.decorView.systemUiVisibility = flags
    }

    /** Light status bar icons, for a dark screen. */
    @JvmStatic
    fun setStatusBarDarkMode(activity: Activity) {
        val decor = activity.window.decorView
        decor.systemUiVisibility = decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
}
