/*
 * Picks a title bar color from the bitmap's dominant color and applies it to the activity.
 */
package com.zalravia.fanzhuan.ui.activity

import android.graphics.Bitmap
import android.graphics.Color
import androidx.palette.graphics.Palette

class TitleBarColorHandler(
    private val activity: FlipMajorPartListActivity
) : (Bitmap) -> Unit {

    override fun invoke(bitmap: Bitmap) {
        Palette.from(bitmap).generate { palette ->
            val rgb = palette?.dominantSwatch?.rgb ?: Color.parseColor("#D7B15E")
            activity.titleBarColor = rgb
        }
    }
}
