package com.zalravia.common.util

import android.graphics.Color

/** Colours for the course header painted from its cover. */
object ColorUtil {
    /** The colour a fifth darker. */
    fun getDarkerColor(color: Int): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        hsv[2] *= 0.8f
        return Color.HSVToColor(Color.alpha(color), hsv)
    }

    /** The end colour of a gradient starting at color: the same hue, lighter. */
    fun getGradient(color: Int): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        hsv[1] *= 0.6f
        hsv[2] = (hsv[2] * 1.2f).coerceAtMost(1f)
        return Color.HSVToColor(Color.alpha(color), hsv)
    }
}
