package com.zalravia.common.record

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.stkouyu.SkEgnManager
import com.stkouyu.listener.OnRecorderListener
import com.stkouyu.setting.RecordSetting
import com.zalravia.common.CommonApplication
import com.zalravia.common.util.ToastUtils

/**
 * Records a sentence read aloud and has the scoring engine score it against the text; the
 * listeners (screens) hear start, volume, end, failure and the score (JSON). A screen's lifecycle
 * stops a recording still running when the screen is destroyed.
 */
class TencentRecordInstance private constructor() {

    private val listeners = LinkedHashSet<OnRecordListener>()
    private var recording = false
    private var showErrorToast = false

    fun addListener(listener: OnRecordListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: OnRecordListener) {
        listeners.remove(listener)
    }

    fun isRecording(): Boolean = recording

    /** The same, for callers that read it as a property. */
    val isRecording: Boolean
        @JvmName("isRecordingProperty") get() = recording

    fun needShowErrorToast(show: Boolean) {
        showErrorToast = show
    }

    /**
     * Starts recording for the web page: its settings are JSON naming the text to read ("text");
     * the listener then hears the recording and its evaluation.
     */
    fun startRecord(settings: String, listener: OnRecordListener) {
        addListener(listener)
        val text = try {
            com.alibaba.fastjson.JSONObject.parseObject(settings)?.getString("text")
        } catch (e: Exception) {
            null
        }
        startRecord(text ?: settings)
    }

    /**
     * Starts recording the reading of refText (a sentence or a word; none reads as empty) into
     * filePath/fileName when given (the caller plays it back from there).
     */
    fun startRecord(refText: String?, fileName: String? = null, filePath: String? = null) {
        val text = refText ?: ""
        val coreType = if (text.trim().contains(" ")) "sent.eval" else "word.eval"
        val setting = RecordSetting(coreType, text)
        filePath?.let { setting.recordFilePath = it }
        fileName?.let { setting.recordName = it }
        recording = true
        SkEgnManager.getInstance(CommonApplication.getApplicationContext()).startRecord(setting, object : OnRecorderListener {
            override fun onStart() {
                listeners.toList().forEach { it.onStartRecord() }
            }

            override fun onStartRecordFail(msg: String?) {
                recording = false
                if (showErrorToast) ToastUtils.showShort(msg)
                listeners.toList().forEach { it.onRecordFailed(msg) }
            }

            override fun onRecording(vad_status: Int, sound_intensity: Int) {
                listeners.toList().forEach { it.showVolumeChanged(sound_intensity) }
            }

            override fun onTick(tick: Long, level: Double) {
            }

            override fun onPause() {
            }

            override fun onRecordEnd() {
                recording = false
                listeners.toList().forEach {
                    it.onStopRecord()
                    it.showEndOfSpeech()
                }
            }

            override fun onScore(result: String?) {
                listeners.toList().forEach { it.showEvaluationData(setting, result ?: "") }
            }
        })
    }

    fun stopRecord() {
        if (recording) {
            SkEgnManager.getInstance(CommonApplication.getApplicationContext()).stopRecord()
        }
    }

    /** Frees the engine's recorder when a screen leaves: a recording still running is stopped. */
    fun releaseNaviteRecod() {
        stopRecord()
    }

    companion object {
        private var instance: TencentRecordInstance? = null

        @JvmStatic
        fun getInstance(lifecycle: Lifecycle): TencentRecordInstance {
            val recordInstance = instance ?: TencentRecordInstance().also { instance = it }
            lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) recordInstance.stopRecord()
            })
            return recordInstance
        }

        @JvmStatic
        fun releaseInstance() {
            instance?.stopRecord()
            instance?.listeners?.clear()
            instance = null
        }
    }
}
