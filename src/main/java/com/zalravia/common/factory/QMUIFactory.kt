/*
 * Applies a corner radius and a shadow to any IQMUILayout. QMUIDisplayHelper converts both dp
 * values to pixels. The shadow elevation defaults to 8 dp and its alpha stays fixed at 0.25.
 */
package com.zalravia.common.factory

import android.content.Context
import com.qmuiteam.qmui.layout.IQMUILayout
import com.qmuiteam.qmui.util.QMUIDisplayHelper

/** Round corners and the card shadow on QMUI layouts. */
object QMUIFactory {
    private const val SHADOW_ELEVATION_DP = 8
    private const val SHADOW_ALPHA = 0.25f

    fun setRadiusAndShadow(context: Context, layout: IQMUILayout, radiusDp: Int, shadowDp: Int = SHADOW_ELEVATION_DP) {
        layout.setRadiusAndShadow(
            QMUIDisplayHelper.dp2px(context, radiusDp),
            QMUIDisplayHelper.dp2px(context, shadowDp),
            SHADOW_ALPHA
        )
    }
}
