/*
 * A replay helper for SynonymActivity: whenResumed runs the check only while the lifecycle is at
 * least RESUMED, suspending the caller until it finishes.
 */
package com.zalravia.longvideo.ui.collection.synonym

import androidx.lifecycle.whenResumed
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView.CURRENT_STATE_AUTO_COMPLETE

// Replays the finished video (player state CURRENT_STATE_AUTO_COMPLETE) once the activity is resumed; result 2 also counts a loop
internal suspend fun SynonymActivity.replayWhenResumed(result: Int) {
    lifecycle.whenResumed {
        if (result == 1) {
            if (viewBinding.videoPlayer.currentState == CURRENT_STATE_AUTO_COMPLETE) {
                replay()
            }
        } else if (result == 2) {
            if (viewBinding.videoPlayer.currentState == CURRENT_STATE_AUTO_COMPLETE) {
                currentLoopCount += 1 // 当前循环次数增1
                replay()
            }
        }
    }

}
