/*
 * Animation of TimesPopWindow: the bubble grows out of its bottom edge (towards the label below it)
 * while fading in, and shrinks back when dismissed.
 */
package com.zalravia.common.widget.pop

import com.lxj.xpopup.animator.PopupAnimator

class TimesPopAnimator : PopupAnimator() {

    override fun initAnimator() {
        targetView.alpha = 0f
        targetView.scaleX = 0.8f
        targetView.scaleY = 0.8f
        targetView.post {
            targetView.pivotX = targetView.width / 2f
            targetView.pivotY = targetView.height.toFloat()
        }
    }

    override fun animateShow() {
        targetView.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(animationDuration.toLong()).start()
    }

    override fun animateDismiss() {
        targetView.animate().alpha(0f).scaleX(0.8f).scaleY(0.8f).setDuration(animationDuration.toLong()).start()
    }
}
