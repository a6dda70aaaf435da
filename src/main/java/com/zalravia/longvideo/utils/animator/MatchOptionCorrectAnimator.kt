/*
 * Defines a pop effect for a correctly matched option, scaling the target between 1 and 1.3 on
 * both axes with quint ease-out easing. All four animators go into the base class's animatorAgent
 * set; the scale-down pair starts one duration after the scale-up pair and each runs for the
 * animator's configured duration.
 */
package com.zalravia.longvideo.utils.animator

import android.animation.ObjectAnimator
import android.view.View
import com.daimajia.androidanimations.library.BaseViewAnimator
import com.daimajia.easing.Glider
import com.daimajia.easing.Skill

class MatchOptionCorrectAnimator : BaseViewAnimator() {
    override fun prepare(target: View) {
        //缩小放大效果
        animatorAgent.playTogether(
            Glider.glide(
                Skill.QuintEaseOut, duration.toFloat(),
                ObjectAnimator.ofFloat(target, "scaleX", 1f, 1.3f)
            ),
            Glider.glide(
                Skill.QuintEaseOut, duration.toFloat(),
                ObjectAnimator.ofFloat(target, "scaleY", 1f, 1.3f)
            ),
            Glider.glide(
                Skill.QuintEaseOut, duration.toFloat(),
                ObjectAnimator.ofFloat(target, "scaleY", 1.3f, 1f)
            ).also { it.startDelay = duration },
            Glider.glide(
                Skill.QuintEaseOut, duration.toFloat(),
                ObjectAnimator.ofFloat(target, "scaleX", 1.3f, 1f)
            ).also { it.startDelay = duration }
        )
    }
}
