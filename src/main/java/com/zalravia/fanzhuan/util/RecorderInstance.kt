/*
 * Records microphone audio with MediaRecorder into an MPEG-4 container with AAC audio, optionally
 * capped in length by an Rx timer. The public startRecording and stopRecording methods choose the
 * output path and may play a cue sound first. They then hand off to the private startRecord and
 * stopRecord, which own mRecorder, isRecording, startTime and the timer disposable. With the time
 * limit on, startCountTimer calls stopRecord after delayTime seconds on the main thread, and a
 * manual stop disposes that timer first. Instances built by withActivity or withFragment cancel
 * recording when their owner is destroyed.
 */
package com.zalravia.fanzhuan.util

import android.content.Context
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.zalravia.common.util.FileUtil
import com.zalravia.common.util.LogUtil
import com.zalravia.common.util.logger.L
import com.zalravia.fanzhuan.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.log10

class RecorderInstance : LifecycleObserver {
    private var mRecorder: MediaRecorder? = null
    private var startTime: Long = 0
    private var timeInterval: Long = 0
    private var disposable: Disposable? = null
    private var isTimeLimit = true
    private var isMultiplePath = false
    /**
     * Maximum recording length in seconds. It is used as the timer delay and, times 1000, as the
     * reported duration when the timer ends a recording.
     */
    private var delayTime = (60).toLong()
    private var parentPath: String = FileUtil.audioDir
    /**
     * Set by every startRecording overload before recording begins; both stopRecording overloads
     * return early while it is empty.
     */
    var recordFilePath: String? = null
        private set

    var isRecording: Boolean = false
        private set

    /**
     * Reads the whole current recording into memory. Returns null when no path is set or when
     * reading fails.
     */
    fun getData(): ByteArray? {
        if (recordFilePath == null) {
            return null
        }
        try {
            return readFile(File(recordFilePath))
        } catch (e: IOException) {
            LogUtil.e(tag, "read file error$e")
        }
        return null
    }

    fun enableMultiplePath(enable: Boolean) {
        this.isMultiplePath = enable
    }

    fun enableTimeLimit(enable: Boolean) {
        this.isTimeLimit = enable
    }

    fun setRecordMaxTime(time: Long) {
        this.delayTime = time
    }

    fun startRecording(callback: OnCallback? = null) {
        this.recordFilePath = initRecordFilePath()
        if (TextUtils.isEmpty(this.recordFilePath)) {
            return
        }
        startRecord(callback)
    }

    fun startRecording(savePath: String, callback: OnCallback? = null) {
        if (TextUtils.isEmpty(savePath)) {
            return
        }
        this.recordFilePath = savePath
        startRecord(callback)
    }

    fun startRecording(context: Context, callback: OnCallback? = null) {
        // The cue plays first and recording begins from its completion listener, so the cue ends
        // before the microphone starts.
        this.recordFilePath = initRecordFilePath()
        val mp = MediaPlayer.create(context, R.raw.action_down)
        mp.setOnCompletionListener { mp ->
            mp.stop()
            mp.release()
            startRecord(callback)
        }
        mp.start()
    }

    fun stopRecording() {
        if (TextUtils.isEmpty(this.recordFilePath)) {
            return
        }
        stopRecord()
    }

    fun stopRecording(context: Context, callback: OnCallback) {
        if (TextUtils.isEmpty(this.recordFilePath)) {
            return
        }
        // The recorder keeps running until the stop cue finishes; it is then stopped and the
        // result goes to callback.
        val mp = MediaPlayer.create(context, R.raw.action_up)
        mp.setOnCompletionListener { mp ->
            mp.stop()
            mp.release()
            stopRecord(callback)
        }
        mp.start()
    }

    /**
     * Discards the current recording: releases the recorder without calling stop() or any
     * callback, and schedules the file for deletion on exit.
     */
    @Synchronized
    fun cancelRecording() {
        stopCountTimer()
        if (mRecorder != null) {
            try {
                mRecorder!!.release()
                mRecorder = null
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (!TextUtils.isEmpty(recordFilePath)) {
                File(recordFilePath).deleteOnExit()
            }
        }
        this.isRecording = false
    }

    private fun initRecordFilePath(): String {
        // With multiple paths on, each recording gets a file named after the current epoch
        // milliseconds; otherwise every recording overwrites one fixed file.
        return if (isMultiplePath) {
            val curTime = System.currentTimeMillis()
            parentPath + "/" + curTime + ".aac"
        } else {
            // 覆盖录音文件
            parentPath + "/sys_user_audio.aac"
        }
    }

    private fun startRecord(callback: OnCallback? = null) {
        try {
            // Starting while already recording releases the old recorder and its timer, so only
            // one MediaRecorder is held at a time.
            if (isRecording) {
                mRecorder?.release()
                mRecorder = null
                stopCountTimer()
            }

            mRecorder = MediaRecorder()
            // MediaRecorder needs this order: source, output format, output file, encoder, then
            // prepare and start.
            mRecorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
            mRecorder?.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            mRecorder?.setOutputFile(recordFilePath)
            mRecorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)

            startTime = System.currentTimeMillis()
            mRecorder?.prepare()
            mRecorder?.start()

            isRecording = true
            startCountTimer(callback)
        } catch (e: Exception) {
            Log.e(tag, "prepare() failed")
            L.e(e, e.message)
            mRecorder?.release()
            mRecorder = null
            if (callback != null) {
                callback.onError("录音失败, 请稍后重试~")
            }
        }
    }

    private fun stopRecord(callback: OnCallback? = null, stopTime: Long? = (-1).toLong()) {
        stopCountTimer()
        // The default -1 means a manual stop, measured from startTime. The timer passes delayTime
        // instead, so a 60-second limit gives 60 * 1000 = 60000 ms.
        timeInterval = if (stopTime == (-1).toLong()) {
            System.currentTimeMillis() - startTime
        } else {
            stopTime!! * 1000
        }
        try {
            // stop() is only called when more than 1000 ms have passed; shorter recordings are
            // just released.
            if (timeInterval > 1000) {
                mRecorder?.stop()
            }
            mRecorder?.release()
            mRecorder = null

            isRecording = false
            if (callback != null) {
                callback.onFinished(recordFilePath!!, getTimeInterval())
            }
        } catch (e: Exception) {
            Log.e(tag, "release() failed")
            L.e(e, e.message)
            if (callback != null) {
                callback.onError("结束录音失败, 请稍后重试~")
            }
        }
    }

    /*
     * 获得当前声音分贝值
     */
    private val currentDB: Int
        get() {
            var db = 0
            if (mRecorder != null) {
                // Amplitude is divided by 600 and converted with 20·log10. For example,
                // maxAmplitude 6000 gives vo 10 and 20 dB, while anything under 1200 gives vo ≤ 1
                // and 0.
                val vo = mRecorder!!.maxAmplitude / 600
                if (vo > 1) {
                    db = (20 * log10(vo.toDouble())).toInt()
                }
            }
            return db
        }

    private fun startCountTimer(callback: OnCallback? = null) {
        // Any earlier timer is disposed first, so a restart never leaves two pending stops.
        stopCountTimer()
        if (!isTimeLimit) {
            Log.e(tag, "[startCountTimer]: 关闭录音限时限制")
            return
        }

        // Emits once after delayTime seconds, then moves to the main thread before calling
        // stopRecord with delayTime as the recorded length.
        disposable = Observable.just(delayTime.toString())
            .delay(delayTime, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { s ->
                    Log.e(tag, "[startCountTimer]: $s")
                    stopRecord(callback, delayTime)
                },
                { e ->
                    Log.e(tag, "[startCountTimer]: " + e.message)
                    // On a timer error the recorder is released without stop() and the callback
                    // gets the stop-failure message.
                    mRecorder?.release()
                    mRecorder = null
                    this.isRecording = false
                    if (callback != null) {
                        callback.onError("结束录音失败, 请稍后重试~")
                    }
                    L.e(e, e.message)
                })
    }

    private fun stopCountTimer() {
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
            disposable = null
        }
    }

    /**
     * 生命周期，防止内存泄露
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Runs when the observed Activity or Fragment is destroyed; disposing the timer first
        // keeps it from calling stopRecord afterwards.
        stopCountTimer()
        cancelRecording()
    }

    private fun getTimeInterval(): Float {
        // Converts timeInterval from milliseconds to seconds rounded to two decimals; e.g. 1500 ms
        // formats as 1.50 and returns 1.5f.
        val df = DecimalFormat("0.00", DecimalFormatSymbols(Locale.ROOT))
        val bigDecimal = BigDecimal(
            timeInterval
        )
        val thousandBigDecimal = BigDecimal(1000)

        return BigDecimal(df.format(bigDecimal.divide(thousandBigDecimal)))
            .toFloat()
    }

    interface OnCallback {
        fun onFinished(path: String, time: Float)

        fun onError(message: String)
    }

    interface OnVoiceChangeListener {
        /**
         * 根据录音大小更新界面上的音量
         *
         * @param volume 音量
         */
        fun onVolumeChanged(volume: Int)
    }

    companion object {
        private const val tag = "RecorderUtil"

        @Throws(IOException::class)
        private fun readFile(file: File): ByteArray {
            val raf = RandomAccessFile(file, "r")
            try {
                // The size is checked against the Int range because a ByteArray can't hold more.
                // The file is closed in finally even when reading throws.
                val longLength = raf.length()
                val length: Int = longLength.toInt()
                if (length.toLong() != longLength) throw IOException("File size >= 2 GB")
                val data = ByteArray(length)
                raf.readFully(data)
                return data
            } finally {
                raf.close()
            }
        }

        /**
         * Registers the new instance as a lifecycle observer so its onDestroy runs when the owner
         * is destroyed.
         */
        private fun initLifecycle(lifecycle: Lifecycle): RecorderInstance {
            val recorder = RecorderInstance()
            lifecycle.addObserver(recorder)
            return recorder
        }

        fun withActivity(activity: AppCompatActivity): RecorderInstance {
            return initLifecycle(activity.lifecycle)
        }

        fun withFragment(fragment: Fragment): RecorderInstance {
            return initLifecycle(fragment.lifecycle)
        }
    }
}
