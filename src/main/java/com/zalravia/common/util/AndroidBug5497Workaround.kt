/*
 * On each global layout, sets the content's first child to the visible window height, so it
 * shrinks above the keyboard and grows back once it hides.
 */
package com.zalravia.common.util

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout

/**
 * Makes a full-screen activity's content shrink above the soft keyboard (which adjustResize does
 * not do for full-screen windows); destory stops it.
 */
class AndroidBug5497Workaround(activity: Activity) {

    private val childOfContent: View =
        (activity.findViewById<View>(android.R.id.content) as FrameLayout).getChildAt(0)
    /**
     * Starts at 0, so the first layout always sets the height.
     */
    private var usableHeightPrevious = 0
    private val listener = ViewTreeObserver.OnGlobalLayoutListener { possiblyResizeChildOfContent() }

    init {
        childOfContent.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    private fun possiblyResizeChildOfContent() {
        val r = Rect()
        childOfContent.getWindowVisibleDisplayFrame(r)
        val usableHeightNow = r.bottom - r.top
        // Only a change resizes, which stops a loop: requestLayout causes another global layout
        // that then finds the same height.
        if (usableHeightNow != usableHeightPrevious) {
            childOfContent.layoutParams.height = usableHeightNow
            childOfContent.requestLayout()
            usableHeightPrevious = usableHeightNow
        }
    }

    fun destory() {
        childOfContent.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
}
