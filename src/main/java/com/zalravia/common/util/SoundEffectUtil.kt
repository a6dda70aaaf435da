/*
 * Plays short effects from raw resources, and streamed audio from paths or addresses, through
 * MediaPlayer, calling an optional onComplete when playback ends or fails so a caller can go on,
 * e.g. start a recording. Streamed audio keeps one player in wordPlayer and releases the previous
 * one first; raw effects are untracked and can overlap.
 */
package com.zalravia.common.util

import android.content.Context
import android.media.MediaPlayer
import com.zalravia.common.config.AppConfig
import kotlinx.coroutines.CoroutineScope

/** Short sounds of the learning screens: answer feedback, recording cues, word audio. */
object SoundEffectUtil {

    private var wordPlayer: MediaPlayer? = null

    fun playCorrectSoundEffect(context: Context, scope: CoroutineScope? = null) {
        playRaw(context, com.zalravia.common.R.raw.action_up, null)
    }

    fun playMistakeSoundEffect(context: Context, scope: CoroutineScope? = null) {
        playRaw(context, com.zalravia.library_res.R.raw.try_again, null)
    }

    /** The cue before a recording; onComplete starts the recording. */
    fun playRecordStart(context: Context, onComplete: () -> Unit) {
        playRaw(context, com.zalravia.common.R.raw.action_down, onComplete)
    }

    fun playRecordEnd(context: Context, onComplete: () -> Unit) {
        playRaw(context, com.zalravia.common.R.raw.action_up, onComplete)
    }

    fun playLocalAudioFile(context: Context, path: String, onComplete: () -> Unit) {
        play(path, onComplete)
    }

    /** A word's pronunciation: its audio address, or the word-audio service for the word. */
    fun playWordAudio(context: Context?, word: String?, audioUrl: String?, scope: CoroutineScope? = null) {
        // An empty or null address falls back to the service address built from the word, or from
        // an empty string when the word is null.
        val url = if (!audioUrl.isNullOrEmpty()) audioUrl else AppConfig.wordAudioUrl(word ?: "")
        play(url, null)
    }

    private fun play(source: String, onComplete: (() -> Unit)?) {
        wordPlayer?.release()
        val player = MediaPlayer()
        wordPlayer = player
        try {
            player.setDataSource(source)
            player.setOnPreparedListener { it.start() }
            player.setOnCompletionListener {
                it.release()
                // Clears the field only if no newer play call has replaced this player.
                if (wordPlayer === it) wordPlayer = null
                onComplete?.invoke()
            }
            player.setOnErrorListener { mp, _, _ ->
                mp.release()
                if (wordPlayer === mp) wordPlayer = null
                onComplete?.invoke()
                // Returning true marks the error handled, so MediaPlayer does not also call the
                // completion listener and onComplete runs once.
                true
            }
            player.prepareAsync()
        } catch (e: Exception) {
            player.release()
            wordPlayer = null
            onComplete?.invoke()
        }
    }

    private fun playRaw(context: Context, resId: Int, onComplete: (() -> Unit)?) {
        val player = MediaPlayer.create(context, resId)
        // create gives a prepared player or null; on null onComplete still runs so the waiting
        // step goes on.
        if (player == null) {
            onComplete?.invoke()
            return
        }
        player.setOnCompletionListener {
            it.release()
            onComplete?.invoke()
        }
        player.start()
    }
}
