package com.zalravia.common.util.task

import com.zalravia.common.persistence.XKeyValue
import kotlinx.coroutines.delay

/**
 * One more play of a video that has ended: after the pause set by the user ("video_interval_time",
 * seconds) it gives the next loop count. When the video has been played the set number of times
 * (VideoUtils.videoLoopCount) it gives nothing, so the video stays stopped.
 */
class VideoLoopTask(tag: String, private val loopCount: Int, val duration: Int) : BaseTagTask(tag) {

    override suspend fun execute() {
        if (loopCount >= VideoUtils.videoLoopCount) {
            PackageTaskManager.remove(this)
            return
        }
        delay(XKeyValue.getInt("video_interval_time", 2) * 1000L)
        PackageTaskManager.remove(this)
        result.complete(loopCount + 1)
    }
}
