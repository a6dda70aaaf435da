/*
 * Once the screen is resumed, replays the video if the player's state is
 * GSYVideoView.CURRENT_STATE_AUTO_COMPLETE. Result 2 also
 * increments currentLoopCount.
 */
package com.zalravia.longvideo.ui.collection.learning

import androidx.lifecycle.whenResumed
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView

suspend fun CollectionLearningActivity.runVideoLoop(result: Int) {
    //界面处于resumed状态时才根据结果处理重播
    lifecycle.whenResumed {
        if (result == 1) {
            //播放器状态为CURRENT_STATE_AUTO_COMPLETE时重播
            if (viewBinding.videoPlayer.currentState == GSYVideoView.CURRENT_STATE_AUTO_COMPLETE)
                replay()
        } else if (result == 2) {
            if (viewBinding.videoPlayer.currentState == GSYVideoView.CURRENT_STATE_AUTO_COMPLETE) {
                currentLoopCount++
                replay()
            }
        }
    }
}
