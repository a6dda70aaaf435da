package com.zalravia.common.util

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaPlayer
import com.stkouyu.SkEgnManager
import com.stkouyu.listener.OnPlayerListener
import com.stkouyu.listener.OnRecorderListener
import com.stkouyu.setting.RecordSetting

/**
 * Recording with scoring (the speech-scoring engine) and playback of the last recording, for the
 * read-follow and spoken-answer screens.
 */
class SkUtils private constructor(private val context: Context) {

    private var lastSetting: RecordSetting? = null
    private var playerListener: OnPlayerListener? = null
    private var mediaPlayer: MediaPlayer? = null

    fun startRecord(setting: RecordSetting, listener: OnRecorderListener) {
        lastSetting = setting
        SkEgnManager.getInstance(context).startRecord(setting, listener)
    }

    fun stopRecord() {
        SkEgnManager.getInstance(context).stopRecord()
    }

    fun setPlayerListener(listener: OnPlayerListener?) {
        playerListener = listener
    }

    /** Plays the last recording; the player listener hears start, end or failure. */
    fun playback() {
        // The recording is the file recordName in the folder recordFilePath
        val path = lastSetting?.recordFilePath?.let { "$it/${lastSetting?.recordName}" }
        if (path.isNullOrEmpty()) {
            playerListener?.onPlayStartFail("no recording")
            return
        }
        releasePlayer()
        try {
            mediaPlayer = MediaPlayer().apply {
                setDataSource(path)
                setOnCompletionListener {
                    playerListener?.onPlayEnd()
                    releasePlayer()
                }
                prepare()
                start()
            }
            playerListener?.onPlayStart()
        } catch (e: Exception) {
            releasePlayer()
            playerListener?.onPlayStartFail(e.message ?: "play failed")
        }
    }

    /** Stops a recording or playback in progress. */
    fun cancel() {
        SkEgnManager.getInstance(context).stopRecord()
        releasePlayer()
    }

    /** Forgets the listeners of the screen that is going away. */
    fun clearActivityListener() {
        playerListener = null
    }

    private fun releasePlayer() {
        mediaPlayer?.release()
        mediaPlayer = null
    }

    companion object {
        /** Permissions recording needs. */
        val mPerms = arrayOf(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )

        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: SkUtils? = null

        /** Prepares the scoring engine at start-up. */
        fun init(context: Context) {
            getInstance(context)
            SkEgnManager.getInstance(context.applicationContext)
        }

        fun getInstance(context: Context): SkUtils =
            instance ?: synchronized(this) {
                instance ?: SkUtils(context.applicationContext).also { instance = it }
            }
    }
}
