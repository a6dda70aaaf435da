package com.zalravia.common.util.player

import android.media.MediaPlayer

/** Plays one audio from its address (a word's pronunciation, an example sentence). */
class OnlineMusicPlayer {

    private var mediaPlayer: MediaPlayer? = null

    /** onComplete gets the player when the audio has ended (or failed). */
    fun playOnlineMusic(url: String, onComplete: ((MediaPlayer?) -> Unit)? = null) {
        release()
        if (url.isEmpty()) return
        val player = MediaPlayer()
        mediaPlayer = player
        try {
            player.setDataSource(url)
            player.setOnPreparedListener { it.start() }
            player.setOnCompletionListener { onComplete?.invoke(it) }
            player.setOnErrorListener { mp, _, _ ->
                onComplete?.invoke(mp)
                true
            }
            player.prepareAsync()
        } catch (e: Exception) {
            release()
            onComplete?.invoke(null)
        }
    }

    fun release() {
        mediaPlayer?.release()
        mediaPlayer = null
    }
}
