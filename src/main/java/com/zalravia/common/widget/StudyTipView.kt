/*
 * Tells the user, at the top of the current screen, that today's study target is reached: a banner
 * slides in over the content and slides away after three seconds.
 */
package com.zalravia.common.widget

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

object StudyTipView {

    private const val SHOW_MILLIS = 3000L

    fun showTopTipView(activity: Activity) {
        // Shows nothing for a finishing or destroyed activity, or for one without a content frame.
        if (activity.isFinishing || activity.isDestroyed) return
        val content = activity.findViewById<FrameLayout>(android.R.id.content) ?: return
        val density = activity.resources.displayMetrics.density
        val tip = TextView(activity).apply {
            text = "恭喜你，今日学习目标已完成！"
            setTextColor(Color.WHITE)
            textSize = 15f
            gravity = Gravity.CENTER
            setBackgroundColor(Color.parseColor("#FF8A00"))
            val pad = (12 * density).toInt()
            // The top padding adds the status bar height. At density 3, 12dp is 36px, so a 72px
            // bar gives 108px on top and 36px elsewhere.
            setPadding(pad, pad + statusBarHeight(activity), pad, pad)
        }
        content.addView(tip, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        // The height is known only after layout. Inside post, the banner is first moved up by its
        // own height, then slides down over 300ms.
        tip.post {
            tip.translationY = -tip.height.toFloat()
            tip.animate().translationY(0f).setDuration(300).start()
        }
        // The 3 seconds count from when the banner was added, not from when it finished sliding
        // in. The slide-out ends by removing the view from content.
        tip.postDelayed({
            tip.animate().translationY(-tip.height.toFloat()).setDuration(300)
                .withEndAction { content.removeView(tip) }.start()
        }, SHOW_MILLIS)
    }

    private fun statusBarHeight(activity: Activity): Int {
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier gives 0 when the system dimension is missing, and then no extra padding is
        // added.
        return if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
    }
}
