package com.zalravia.library_ijkplayer.listener

/**
 * Told when the screen hosting the player view pauses or resumes.
 */
interface OnLifeCycleListener {
    /** @param isHandPause whether the user had paused the video by hand */
    fun onLifeCyclePause(isHandPause: Boolean)

    /**
     * @param isPlaying whether the video was playing when the screen paused
     * @param duration the video's duration in milliseconds
     */
    fun onLifeCycleResume(isPlaying: Boolean, duration: Int)
}
