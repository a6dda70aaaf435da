/*
 * The app's plain toast: a dark rounded box with white text, shown near the bottom.
 */
package com.zalravia.common.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast

object ToastNormal {

    /**
     * Builds the toast; like Toast.makeText, the caller shows it.
     * @param duration Toast.LENGTH_SHORT or Toast.LENGTH_LONG
     */
    @JvmStatic
    fun makeText(context: Context, text: CharSequence?, duration: Int): Toast {
        val density = context.resources.displayMetrics.density
        val view = TextView(context).apply {
            this.text = text
            setTextColor(Color.WHITE)
            textSize = 14f
            gravity = Gravity.CENTER
            setPadding((16 * density).toInt(), (10 * density).toInt(), (16 * density).toInt(), (10 * density).toInt())
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#CC000000"))
                cornerRadius = 8 * density
            }
        }
        @Suppress("DEPRECATION")
        return Toast(context.applicationContext ?: context).apply {
            this.duration = duration
            this.view = view
            setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, (80 * density).toInt())
        }
    }
}
