package com.zalravia.library_ijkplayer.listener

/**
 * Told when the player view enters or leaves full screen.
 */
interface OnFullScreenListener {
    fun onEnterFullScreen()
    fun onExitFullScreen()
}
