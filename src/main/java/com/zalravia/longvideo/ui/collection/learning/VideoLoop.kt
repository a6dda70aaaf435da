/*
 * Once the screen is resumed, replays the video if the player's state is 6. Result 2 also
 * increments currentLoopCount.
 */
package com.zalravia.longvideo.ui.collection.learning

import androidx.lifecycle.whenResumed

suspend fun CollectionLearningActivity.runVideoLoop(result: Int) {
    //界面处于resumed状态时才根据结果处理重播
    lifecycle.whenResumed {
        if (result == 1) {
            //播放器状态为6时重播
            if (viewBinding.videoPlayer.currentState == 6)
                replay()
        } else if (result == 2) {
            if (viewBinding.videoPlayer.currentState == 6) {
                currentLoopCount++
                replay()
            }
        }
    }
}
