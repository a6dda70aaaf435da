/*
 * Foreground service that plays one audio URL at a time through FlipAudioExoPlayerManager. Start
 * intents choose the action with their "type" extra: play, pause, stop, seek, speed or close.
 * Every change is reported to the UI as an EventRefreshVoiceMediaUI over EventBus: type 1 carries
 * the position each second, type 2 play or pause, type 3 stop. mMediaPath and isStop decide
 * whether a play request resumes the current track or loads a new one. onCreate must run before
 * any command, because it builds the player that every other method uses.
 */
package com.zalravia.fanzhuan.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log

import androidx.core.app.NotificationCompat

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.zalravia.common.config.INTENTKEY_POSITION
import com.zalravia.common.config.INTENTKEY_SPEED
import com.zalravia.common.config.INTENTKEY_URL
import com.zalravia.common.util.LogUtil
import com.zalravia.fanzhuan.media.FlipAudioExoPlayerManager
import com.zalravia.library_model.eventbus.EventRefreshVoiceMediaUI

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

class FlipMediaService : Service() {
    val TAG = "MediaServiceLog"
    private var mAm: AudioManager? = null
    private var mNotificationManager: NotificationManager? = null
    private lateinit var mExoPlayerManager: FlipAudioExoPlayerManager
    /**
     * URL of the track last loaded; compared in startPlayMedia to decide between resuming and
     * reloading.
     */
    private var mMediaPath: String = ""
    /**
     * True until a track is loaded, and again after a stop or after playback ends; while true, the
     * next play request reloads even the same URL.
     */
    private var isStop = true

    companion object {
        val STARTPLAY_MUSIC = 0x01 // 开始，播放音乐
        val PAUSE_MUSIC = 0x02 // 暂停音乐
        val STOP_MUSIC = 0x03 // 停止音乐
        val SEEKTO_POSITION = 0x04 // 跳转进度
        val CLOSE_SERVICE = 0x05 // 关闭服务
        val PLAY_SPEED = 0x06 // 播放速度
    }

    /**
     * Its callback returns true, so any message sent to this handler is consumed with no action.
     */
    private val handler = Handler(Looper.getMainLooper(), Handler.Callback {
        true
    })

    private fun initiExoPlayerListener() {
        mExoPlayerManager = FlipAudioExoPlayerManager(this)
        mExoPlayerManager.mediaPlayer.addAnalyticsListener(object : AnalyticsListener {
            override fun onPlayerStateChanged(
                eventTime: AnalyticsListener.EventTime,
                playWhenReady: Boolean,
                playbackState: Int
            ) {
                Log.e(TAG, "onPlayerStateChanged==" + playbackState)
                when(playbackState){
                    // Playback has ended. Setting isStop makes a later play of the same URL
                    // reload it instead of trying to resume.
                    Player.STATE_ENDED->{
                        //播放完毕，修改UI
                        isStop=true
                        stopTimer()
                        abandonAudioFocus()
                        var event = EventRefreshVoiceMediaUI()
                        event.type = 2
                        event.paly = false
                        EventBus.getDefault().post(event)
                    }
                }
            }
        })
    }

    override fun onCreate() {
        super.onCreate()
        initiExoPlayerListener()
        mNotificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel id is the package name, the same id startForegroundForService builds its
        // notification with. IMPORTANCE_NONE keeps the channel silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mChannel = NotificationChannel(
                getPackageName(),
                "Example Studio",
                NotificationManager.IMPORTANCE_NONE
            )
            mChannel.enableLights(false)
            mChannel.enableVibration(false)
            mChannel.setSound(null, null)
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE)
            mChannel.setShowBadge(true)
            mChannel.setBypassDnd(true)
            mNotificationManager!!.createNotificationChannel(mChannel)
        }
        mAm = applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        requestAudioFocus()
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * startForeground runs on every command before dispatch, so the service is in the foreground
     * whichever type arrives.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        startForegroundForService()
        Log.e(TAG, "onStartCommand:" + intent.getIntExtra("type", -1))
        try {
            // A missing type defaults to -1, which matches no branch, so such an intent only
            // refreshes the foreground state.
            val type = intent.getIntExtra("type", -1)
            if (type == STARTPLAY_MUSIC) {
                var url = intent.getStringExtra(INTENTKEY_URL)?:""
                startPlayMedia(url)
            } else if (type == PAUSE_MUSIC) {
                PasuePlayMedia(false)
            } else if (type == STOP_MUSIC) {
                PasuePlayMedia(true)
            }else if (type == SEEKTO_POSITION) {
                var position = intent.getIntExtra(INTENTKEY_POSITION, 0)
                seekToPositon(position)
            }else if (type == PLAY_SPEED) {
                // A missing speed extra becomes 0f and is passed to the player unchecked.
                var speed = intent.getFloatExtra(INTENTKEY_SPEED, 0f)
                changeplayerSpeed(speed)
            }else if(type== CLOSE_SERVICE){
                stopTimer()
                abandonAudioFocus()
                stopSelf()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // START_NOT_STICKY: if the system kills the service, it is not recreated until another
        // command is sent.
        return Service.START_NOT_STICKY
    }

    /**
     * The play event is posted before the track is loaded. Example: the same URL, not stopped and
     * paused, resumes and restarts the timer. The same URL already playing only re-posts the
     * event. A new URL, or any URL after a stop, is loaded at 1x speed and started.
     */
    fun startPlayMedia(pathUrl: String) {
        requestAudioFocus()

        //开始播放，修改UI
        var event = EventRefreshVoiceMediaUI()
        event.type = 2
        event.paly = true
        EventBus.getDefault().post(event)

        if (mMediaPath == pathUrl && !isStop) {
            if (!isPlaying()) {
                start()
                startRefreshTimer()
            }
        } else {
            mMediaPath = pathUrl
            setDataSourceString(pathUrl)
            // Resets the speed on every fresh load, so a speed set for one track does not carry
            // over to the next.
            setPlaybackSpeed(1f)
            start()
            startRefreshTimer()
            isStop=false
        }
    }

    private fun changeplayerSpeed(speed: Float) {
        setPlaybackSpeed(speed)
    }
    internal var executorService: ScheduledExecutorService? = null

    /**
     * With needStop false this posts type 2 and pauses. With true it posts type 3, pauses, stops
     * and sets isStop so the next play reloads. Either way the timer and audio focus are released
     * first.
     */
    fun PasuePlayMedia(needStop: Boolean) {
        abandonAudioFocus()
        stopTimer()
        var event = EventRefreshVoiceMediaUI()
        event.type = 2
        if(needStop){
            event.type = 3
        }
        event.paly = false
        EventBus.getDefault().post(event)
        // pause() toggles through playOrPause, so it is called only while playing; calling it
        // while paused would resume playback.
        if (isPlaying()) {
            pause()
        }
        if (needStop) {
            stop()
            isStop=true
        }
    }

    fun requestAudioFocus() {
        try {
            mAm?.requestAudioFocus(
                null,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun abandonAudioFocus() {
        try {
            mAm?.abandonAudioFocus(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun seekToPositon(msec: Int) {
        mExoPlayerManager.mediaPlayer.seekTo(msec.toLong())
    }

    /**
     * Any existing executor is shut down first, so only one ticker posts positions. A new executor
     * is built each time because a shut-down executor cannot be rescheduled.
     */
    private fun startRefreshTimer() {
        stopTimer()
        executorService = ScheduledThreadPoolExecutor(1)
        executorService!!.scheduleAtFixedRate({
            // Each tick, starting at once and repeating every 1000 ms, hops to the main looper, so
            // the position is read and posted on the main thread rather than the executor thread.
            Handler(Looper.getMainLooper()).post {
                var event = EventRefreshVoiceMediaUI()
                event.type = 1
                event.position = getCurrentPosition()
                EventBus.getDefault().post(event)
            }
        }, 0, 1000, TimeUnit.MILLISECONDS)

    }

    /**
     * Leaves the field pointing at the shut-down executor, so repeated calls just shut it down
     * again.
     */
    fun stopTimer() {
        if (null != executorService) {
            executorService!!.shutdownNow()
        }
    }

    private fun startForegroundForService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notification = NotificationCompat.Builder(this, getPackageName()).build()
            // Below Android O the service never enters the foreground; the notification has only
            // its channel id set.
            startForeground(123, notification)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mExoPlayerManager.destroy()
        abandonAudioFocus()
        stopTimer()
    }

    /** media  */
    fun isPlaying(): Boolean {
        var isPlaying: Boolean = false
        try {
            isPlaying = mExoPlayerManager.isPlaying()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isPlaying
    }

    /**
     * Reads the player's Long position and truncates it to Int milliseconds; returns 0 if the read
     * throws.
     */
    fun getCurrentPosition(): Int {
        var currentDuration: Int = 0
        try {
            currentDuration = mExoPlayerManager.mediaPlayer.getCurrentPosition().toInt()
            LogUtil.d(currentDuration.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return currentDuration
    }

    fun seekTo(time: Int) {
        try {
            mExoPlayerManager.mediaPlayer.seekTo(time.toLong())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns 0 if reading the duration throws.
     */
    fun getDuration(): Int {
        var totalDuration: Int = 0
        try {
            totalDuration = mExoPlayerManager.mediaPlayer.getDuration().toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return totalDuration
    }

    /** 暂停  */
    fun pause() {
        try {
            mExoPlayerManager.playOrPause()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun release() {
        try {
            mExoPlayerManager.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Passes true to the manager's stop, where stop() below passes false.
     */
    fun reset() {
        try {
            mExoPlayerManager.stop(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Like the other wrappers, a failure here is printed and swallowed; it clears mMediaPath, so
     * the next play of the URL loads it again.
     */
    fun setDataSourceString(url: String) {
        try {
            mExoPlayerManager.setAudioUrl(url)
        } catch (e: Exception) {
            mMediaPath = ""
            e.printStackTrace()
        }
    }

    fun start() {
        try {
            mExoPlayerManager.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** 停止  */
    fun stop() {
        try {
            mExoPlayerManager.stop(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setPlaybackSpeed(speed: Float) {
        try {
            mExoPlayerManager.seekSpeed(speed)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
