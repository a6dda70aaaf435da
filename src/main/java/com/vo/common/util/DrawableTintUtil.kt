/*
 * Extension functions that tint a drawable through DrawableCompat and return the wrapped drawable.
 */
package com.vo.common.util

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

fun Drawable?.tintDrawable(color: Int): Drawable {
    // A null receiver throws NullPointerException here; callers must use the returned wrapper.
    val wrapDrawable = DrawableCompat.wrap(this!!)
    DrawableCompat.setTint(wrapDrawable, color)

    return wrapDrawable
}


fun Drawable?.tintListDrawable(colors: ColorStateList?): Drawable {
    val wrapDrawable = DrawableCompat.wrap(this!!)
    DrawableCompat.setTintList(wrapDrawable, colors)

    return wrapDrawable
}
