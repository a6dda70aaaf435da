/*
 * Slides a view down by its own height to hide it, or up from that offset to show it, over 300 ms.
 */
package com.zalravia.common.util

import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

/** Slides a bottom bar out of or into view. */
object LayoutAnimationUtil {
    private const val DURATION = 300L

    fun startHideBottomAnimation(view: View) {
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f
        )
        animation.duration = DURATION
        view.startAnimation(animation)
        // Visibility becomes GONE right after the animation starts, not when it ends.
        view.visibility = View.GONE
    }

    fun startShowBottomAnimation(view: View) {
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f
        )
        animation.duration = DURATION
        // VISIBLE is set before the animation starts so the view is drawn while it slides in.
        view.visibility = View.VISIBLE
        view.startAnimation(animation)
    }
}
