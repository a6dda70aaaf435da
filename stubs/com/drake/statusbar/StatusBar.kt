// Stand-in for StatusBar (com.drake.statusbar): immersive status bar, navigation bar and full-screen helpers.
@file:JvmName("StatusBarKt")

package com.drake.statusbar

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity

/** Lets the content draw under the status bar, colours the bar with [color] and, unless null, sets dark ([darkMode] true) or light icons. */
@JvmOverloads
fun Activity.immersive(color: Int = Color.TRANSPARENT, darkMode: Boolean? = null) {
    val window = window
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    val flags = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    window.decorView.systemUiVisibility = flags
    window.statusBarColor = color
    if (darkMode != null) darkMode(darkMode)
}

/** Dark status bar icons when [darkMode] is true, light ones when false. */
private fun Activity.darkMode(darkMode: Boolean) {
    val decor = window.decorView
    decor.systemUiVisibility = if (darkMode) {
        decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    } else {
        decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
}

/** Makes the action bar background transparent. */
fun Activity.setActionBarTransparent() {
    val drawable = ColorDrawable(Color.TRANSPARENT)
    if (this is AppCompatActivity) supportActionBar?.setBackgroundDrawable(drawable)
    else actionBar?.setBackgroundDrawable(drawable)
}

/** Shows ([enabled] true) or hides the navigation bar. */
fun Activity.setNavigationBar(enabled: Boolean = true) {
    val decor = window.decorView
    val hide = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    decor.systemUiVisibility = if (enabled) decor.systemUiVisibility and hide.inv()
    else decor.systemUiVisibility or hide
}

/** Enters ([enabled] true) or leaves full screen: the status bar is hidden while in it. */
fun Activity.setFullscreen(enabled: Boolean = true) {
    if (enabled) window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    else window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
}

private val statusPaddingKey = "statusbar.padding".hashCode()

/** Adds the status bar height to the view's top padding (once per view). */
fun View.statusPadding() {
    if (getTag(statusPaddingKey) == true) return
    val height = statusBarHeight(this)
    setPadding(paddingLeft, paddingTop + height, paddingRight, paddingBottom)
    setTag(statusPaddingKey, true)
}

private fun statusBarHeight(view: View): Int {
    val res = view.resources
    val id = res.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) res.getDimensionPixelSize(id) else 0
}
