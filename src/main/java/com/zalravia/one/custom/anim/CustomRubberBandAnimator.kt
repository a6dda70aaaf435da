/*
 * Appearance of a result star (YoYo): it pops up from nothing and wobbles like a rubber band
 * before settling at its size.
 */
package com.zalravia.one.custom.anim

import android.animation.ObjectAnimator
import android.view.View
import com.daimajia.androidanimations.library.BaseViewAnimator

class CustomRubberBandAnimator : BaseViewAnimator() {
    public override fun prepare(target: View) {
        animatorAgent.playTogether(
            ObjectAnimator.ofFloat(target, "alpha", 0f, 1f, 1f, 1f, 1f, 1f),
            ObjectAnimator.ofFloat(target, "scaleX", 0f, 1.25f, 0.75f, 1.15f, 0.95f, 1f),
            ObjectAnimator.ofFloat(target, "scaleY", 0f, 0.75f, 1.25f, 0.85f, 1.05f, 1f)
        )
    }
}
