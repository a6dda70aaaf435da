/*
 * Entrance of the report/plan buttons (YoYo): the button rises a little while fading in and
 * swells slightly before settling at its size.
 */
package com.zalravia.fanzhuan.animator

import android.animation.ObjectAnimator
import android.view.View
import com.daimajia.androidanimations.library.BaseViewAnimator

class RepotrBtnAnimator : BaseViewAnimator() {
    public override fun prepare(target: View) {
        val rise = target.height.takeIf { it > 0 }?.toFloat() ?: (40 * target.resources.displayMetrics.density)
        animatorAgent.playTogether(
            ObjectAnimator.ofFloat(target, "alpha", 0f, 1f, 1f),
            ObjectAnimator.ofFloat(target, "translationY", rise, -rise / 8, 0f),
            ObjectAnimator.ofFloat(target, "scaleX", 0.8f, 1.05f, 1f),
            ObjectAnimator.ofFloat(target, "scaleY", 0.8f, 1.05f, 1f)
        )
    }
}
