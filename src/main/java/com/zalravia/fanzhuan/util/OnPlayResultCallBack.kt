/*
 * What PlayerInstance tells its caller about a playback: prepared (ready to start), finished,
 * paused and restarted.
 */
package com.zalravia.fanzhuan.util

import android.media.MediaPlayer

interface OnPlayResultCallBack {
    fun onPrepared(player: MediaPlayer)
    fun onFinished()
    fun onPause()
    fun onRestart()
}
