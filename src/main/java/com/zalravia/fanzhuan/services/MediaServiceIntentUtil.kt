/*
 * Sends a command (FlipMediaService.STARTPLAY_MUSIC, PAUSE_MUSIC, STOP_MUSIC, CLOSE_SERVICE ...)
 * to the explanation-audio service, with the audio URL for the play command.
 */
package com.zalravia.fanzhuan.services

import android.content.Context
import android.content.Intent
import com.zalravia.common.config.INTENTKEY_URL

object MediaServiceIntentUtil {

    fun playingmusic(context: Context, type: Int, url: String = "") {
        val intent = Intent(context, FlipMediaService::class.java)
        intent.putExtra("type", type)
        intent.putExtra(INTENTKEY_URL, url)
        context.startService(intent)
    }
}
