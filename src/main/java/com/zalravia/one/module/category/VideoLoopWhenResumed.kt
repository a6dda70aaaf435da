/*
 * Replays a finished video only while the activity is resumed: result 1 just replays, and result 2
 * also counts the loop.
 */
package com.zalravia.one.module.category

import androidx.lifecycle.whenResumed
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView

internal suspend fun CategoryLearningActivity.videoLoopWhenResumed(result:Int) {
    lifecycle.whenResumed {
        if (result == 1) {
            if (viewBinding.videoPlayer.currentState == GSYVideoView.CURRENT_STATE_AUTO_COMPLETE) {
                replay()
            }
        } else if (result == 2) {
            if (viewBinding.videoPlayer.currentState == GSYVideoView.CURRENT_STATE_AUTO_COMPLETE) {
                // Only result 2 increments currentLoopCount, and any other result value does
                // nothing.
                currentLoopCount++
                replay()
            }
        }
    }
}
