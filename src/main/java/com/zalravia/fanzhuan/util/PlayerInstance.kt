/*
 * Wraps a single MediaPlayer that plays audio from a path or URL, from an asset file descriptor,
 * or from a raw resource id. It ties the player to an Activity or Fragment lifecycle, so the
 * player is released on ON_DESTROY. Each startPlay variant sets music-stream attributes and the
 * same prepared, error and completion listeners and prepares it; the resource variant's player
 * comes prepared from create. Playback begins through OnCallback.onPrepared or directly. The stored
 * callback is told about pause and restart, and cancel clears it and frees the player.
 */
package com.zalravia.fanzhuan.util

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.text.TextUtils
import android.util.Log

import androidx.core.app.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.zalravia.common.util.NetworkUtils
import com.zalravia.common.util.ViewUtils
import com.zalravia.common.util.logger.L
import com.zalravia.fanzhuan.FlipAppContext

/**
 * @description: 播放器封装类
 */
class PlayerInstance : LifecycleObserver {

    companion object {
        private fun initLifecycle(lifecycle: Lifecycle): PlayerInstance {
            val observer = PlayerInstance()
            lifecycle.addObserver(observer)
            return observer
        }

        fun withActivity(activity: ComponentActivity): PlayerInstance {
            return initLifecycle(activity.lifecycle)
        }

        fun withFragment(fragment: Fragment): PlayerInstance {
            return initLifecycle(fragment.lifecycle)
        }
    }

    private var playFilePath: String? = null
    private var playAssetFile: AssetFileDescriptor? = null
    private var playAssetId: Int? = 0
    private var callback: OnCallback?=null
    private var player: MediaPlayer? = null

    /**
     * Default callback whose onPrepared starts playback. A subclass that overrides onPrepared must
     * call start or super itself, otherwise nothing plays.
     */
    abstract class OnCallback : OnPlayResultCallBack {
        override fun onPrepared(player: MediaPlayer) {
            player.start()
            Log.e("PlayerInstance", "--onPrepared--")
        }

        override fun onFinished() {
            Log.e("PlayerInstance", "--onFinished--")
        }

        override fun onPause() {
            Log.e("PlayerInstance", "--onPause--")
        }

        override fun onRestart() {
            Log.e("PlayerInstance", "--onRestart--")
        }

    }

    fun startPlay(path: String, callback: OnCallback?) {
        if (TextUtils.isEmpty(path)) {
            ViewUtils.showBlackStyleToast("音频资源为空")
            return
        }
        // Only remote paths, those starting with http, are checked for connectivity, and local
        // paths skip the check.
        if (path.startsWith("http")) {
            if (NetworkUtils.isNotConnected(FlipAppContext.flipAppContext as Context)) {
                ViewUtils.showBlackStyleToast("当前网络不可用")
                return
            }
        }
        // This variant reuses an existing player after reset, which returns it to the idle state
        // so a new data source can be set. The other two variants release the player and recreate
        // it.
        if (player == null) {
            player = MediaPlayer()
        } else {
            player!!.reset()
        }
        this@PlayerInstance.callback = callback
        playFilePath = path
        player!!.setAudioAttributes(
            AudioAttributes.Builder()
                .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                .build()
        )
        // The lambda captures the callback parameter of this call, not the field, so clearing the
        // field in cancel does not affect this listener.
        player!!.setOnPreparedListener { mp ->
            if (null != callback) {
                callback.onPrepared(mp)
            } else {
                mp.start()
            }
        }
        // Resets the player to idle after an error and returns false. Under the MediaPlayer
        // contract, returning false also invokes the completion listener.
        player!!.setOnErrorListener { mp, what, extra ->
            Log.e(
                "PlayerInstance",
                "OnErrorListener: what - $what , extra - $extra"
            )
            mp.reset()
            false
        }
        // Completion stops the player rather than releasing it, so the next path-based startPlay
        // can reset and reuse it.
        player!!.setOnCompletionListener { mp ->
            try { mp.stop() } catch (e: IllegalStateException) { L.e(e, e.message) }
            callback?.onFinished()
        }
        // Failures in setDataSource or prepare are logged and reported through onFinished; no
        // toast is shown.
        try {
            player!!.setDataSource(playFilePath)
            player!!.prepare()
        } catch (e: Exception) {
            e.printStackTrace()
            L.e(e, e.message)
            callback?.onFinished()
        }
    }

    fun startPlay(fd: AssetFileDescriptor, callback: OnCallback?) {
        if (player != null) {
            player!!.release()
            player = null
        }
        player = MediaPlayer()
        this@PlayerInstance.callback = callback
        playAssetFile = fd
        player!!.setAudioAttributes(
            AudioAttributes.Builder()
                .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                .build()
        )
        player!!.setOnPreparedListener { mp ->
            if (null != callback) {
                callback.onPrepared(mp)
            } else {
                mp.start()
            }
        }
        player!!.setOnErrorListener { mp, what, extra ->
            Log.e(
                "PlayerInstance",
                "OnErrorListener: what - $what , extra - $extra"
            )
            mp.reset()
            false
        }
        player!!.setOnCompletionListener { mp ->
            try { mp.stop() } catch (e: IllegalStateException) { L.e(e, e.message) }
            callback?.onFinished()
        }
        try {
            // Plays only the slice of the file given by startOffset and length, which is how
            // assets packed inside the APK are read.
            player!!.setDataSource(fd.fileDescriptor, fd.startOffset, fd.length)
            player!!.prepare()
        } catch (e: Exception) {
            e.printStackTrace()
            L.e(e, e.message)
            callback?.onFinished()
        }
    }


    fun startPlay(context: Context, resid: Int, callback: OnCallback?) {
        // A resource id of zero means no resource, so it is rejected with a toast before the
        // player is touched.
        if (resid==0){
            ViewUtils.showBlackStyleToast("音频资源为空")
            return
        }
        this.callback = callback
        playAssetId = resid
        if (null != player) {
            player!!.release()
            player = null
        }
        // MediaPlayer.create returns a player that is already prepared, or null on failure, hence
        // the safe calls that follow.
        player = MediaPlayer.create(context, resid)
        player?.setAudioAttributes(
            AudioAttributes.Builder()
                .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                .build()
        )
        player?.setOnPreparedListener { mp ->
            if (null != callback) {
                callback.onPrepared(mp)
            } else {
                mp.start()
            }
        }
        player?.setOnErrorListener { mp, what, extra ->
            Log.e(
                "PlayerInstance",
                "OnErrorListener: what - $what , extra - $extra"
            )
            mp.reset()
            false
        }
        player?.setOnCompletionListener { mp ->
            try { mp.stop() } catch (e: IllegalStateException) { L.e(e, e.message) }
            callback?.onFinished()
        }
        try {
            player?.let { mp -> if (null != callback) callback.onPrepared(mp) else mp.start() }
        } catch (e: Exception) {
            e.printStackTrace()
            L.e(e, e.message)
        }
    }

    fun cancel() {
        try {
            // The callback is cleared before stopping, so no later pause or restart notification
            // reaches a closed screen. The field is set to null so that the next path-based
            // startPlay creates a fresh player.
            callback = null
            player?.stop()
            player?.release()
            player = null
        } catch (e: Exception) {
            e.printStackTrace()
            L.e(e, e.message)
        } catch (e: Error) {
            e.printStackTrace()
            L.e(e, e.message)
        }
    }

    fun stop() {
        try {
            player?.stop()
        } catch (e: Exception) {
            e.printStackTrace()
            L.e(e, e.message)
        } catch (e: Error) {
            e.printStackTrace()
            L.e(e, e.message)
        }
    }


    fun pause() {
        try {
            player?.pause()
            callback?.onPause()
        } catch (e: Exception) {
            e.printStackTrace()
            L.e(e, e.message)
        } catch (e: Error) {
            e.printStackTrace()
            L.e(e, e.message)
        }
    }

    fun restart() {
        try {
            player?.start()
            callback?.onRestart()
        } catch (e: Exception) {
            e.printStackTrace()
            L.e(e, e.message)
        } catch (e: Error) {
            e.printStackTrace()
            L.e(e, e.message)
        }
    }

    fun seekTo(pos: Int) {
        try {
            player?.seekTo(pos)
        } catch (e: Exception) {
            e.printStackTrace()
            L.e(e, e.message)
        } catch (e: Error) {
            e.printStackTrace()
            L.e(e, e.message)
        }
    }

    fun getTimeStamp(): Int {
        // Returns -1 when no player exists, otherwise the current playback position in
        // milliseconds.
        return if (null == player) -1 else player!!.currentPosition
    }

    fun isPlaying(): Boolean {
        return try {
            if (null != player) player!!.isPlaying else false
        } catch (e: Exception) {
            false
        }
    }

    /** The same, for callers that read it as a property. */
    val isPlaying: Boolean
        @JvmName("isPlayingProperty") get() = isPlaying()

    fun isLastPlayerEnd(path: String): Boolean {
        // True when nothing has been played from a path yet, or when a different path was played
        // last. For example, if "a.mp3" was played last, asking about "b.mp3" gives true. Asset
        // and resource playback never update playFilePath.
        return TextUtils.isEmpty(playFilePath) || playFilePath != path
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        cancel()
    }


}
