/*
 * Counts learning progress down by 2 per call and recolors the bar on reaching firstNode or
 * secondNode; at zero it stops and clears the timer, then calls controlAnswerShow(3).
 */
package com.zalravia.one.module.arena.arenalearning

import androidx.core.content.ContextCompat
import com.zalravia.one.R

fun ArenaLearningActivity.tickLearningProgress() {
    if (learningProgress == 0) {
        timer?.cancel()
        timer = null
        controlAnswerShow(3)
    } else {
        // Starting from 6, calls yield 4, 2, 0, and the following call stops.
        learningProgress -= 2
        if (learningProgress == firstNode) {
            viewBinding.arenaCountdownProgress.setReachedBarColor(
                ContextCompat.getColor(this, R.color.learning_progress_reached2)
            )
        } else if (learningProgress == secondNode) {
            viewBinding.arenaCountdownProgress.setReachedBarColor(
                ContextCompat.getColor(this, R.color.learning_progress_reached3)
            )
        }
        viewBinding.arenaCountdownProgress.progress = learningProgress
    }
}
