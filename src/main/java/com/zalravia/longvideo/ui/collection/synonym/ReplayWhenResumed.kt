/*
 * A replay helper for SynonymActivity: whenResumed runs the check only while the lifecycle is at
 * least RESUMED, suspending the caller until it finishes.
 */
package com.zalravia.longvideo.ui.collection.synonym

import androidx.lifecycle.whenResumed

// Replays the finished video (player state 6) once the activity is resumed; result 2 also counts a loop
internal suspend fun SynonymActivity.replayWhenResumed(result: Int) {
    lifecycle.whenResumed {
        if (result == 1) {
            if (viewBinding.videoPlayer.currentState == 6) {
                replay()
            }
        } else if (result == 2) {
            if (viewBinding.videoPlayer.currentState == 6) {
                currentLoopCount += 1 // 当前循环次数增1
                replay()
            }
        }
    }

}
