/*
 * Pushes recording and pronunciation-evaluation events from native code to Flutter through one
 * EventChannel sink held by a process-wide singleton. registerEventChannel makes the singleton the
 * listener of a channel handler, and onSendEvent later stores the sink that every send method
 * writes to. Each event is a two-entry map of a type label and a data value. Start and stop events
 * are posted to the main looper after 200 ms, while cancel, error and result events go out at
 * once, and all events are dropped while no sink is stored.
 */
package com.example.module_flutter

import android.os.Handler
import android.os.Looper
import androidx.collection.ArrayMap
import com.alibaba.fastjson.JSONObject
import com.apkfuns.logutils.LogUtils
import com.tencent.bugly.crashreport.CrashReport
import com.zalravia.common.bean.SentenceResult
import com.zalravia.common.record.TencentSourceUtil
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.EventChannel

/**
 * EventChannel的单例
 */
class EventSingleton private constructor() : OnEventHandlerListener {

    /** 把原生数据传递到Flutter，调用上面 OnEventHandlerListener的EventSink来传递 */
    private var eventSink: EventChannel.EventSink? = null

    companion object {
        private const val TAG = "EventChannel单例"

        /**
         * Created on first access under a lock, so concurrent first callers all get the same
         * instance.
         */
        @JvmStatic
        val singleton: EventSingleton by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { EventSingleton() }
    }

    /**
     * 保存Flutter端的EventSink
     */
    override fun onSendEvent(eventSink: EventChannel.EventSink) {
        // Only the latest sink is kept: if several engines register, whichever listener calls back
        // last receives every later event.
        this.eventSink = eventSink
    }

    fun registerEventChannel(flutterEngine: FlutterEngine) {
        val eventHandler = FlutterPluginEventChannel.create(flutterEngine.dartExecutor, FlutterConfig.EVENT_CHANNEL)
        eventHandler.setOnEventHandlerListener(this)
    }

    fun startRecord(isSuccess: Boolean? = true) {
        // Every call reports a handled RuntimeException to Bugly, whether or not a sink exists.
        CrashReport.postCatchedException(RuntimeException("EventSingleton->startRecord"))
        val arguments: MutableMap<String, Any?> = ArrayMap(2)
        arguments[FlutterConfig.EVENT_TYPE_LABEL] = FlutterConfig.TYPE_EVENT_START_RECORD
        arguments[FlutterConfig.EVENT_TYPE_DATA] = isSuccess
        if (eventSink != null) {
            // The lambda reads eventSink again when it runs 200 ms later, so a sink replaced in
            // the meantime gets the event; the null check here only decides whether to post at
            // all.
            Handler(Looper.getMainLooper()).postDelayed({ eventSink?.success(arguments) }, 200)
        }
    }

    fun stopRecord(isCancelRecord: Boolean) {
        CrashReport.postCatchedException(RuntimeException("EventSingleton->stopRecord"))
        LogUtils.tag("TAG_LSY_").d("stop")
        val arguments: MutableMap<String, Any?> = ArrayMap(2)
        // true sends the cancel label and false the stop label, with data 0 in both cases, whereas
        // cancelRecord sends the same cancel label with data true.
        if (isCancelRecord) {
            arguments[FlutterConfig.EVENT_TYPE_LABEL] = FlutterConfig.TYPE_EVENT_CANCEL_RECORD
        } else {
            arguments[FlutterConfig.EVENT_TYPE_LABEL] = FlutterConfig.TYPE_EVENT_STOP_RECORD
        }
        arguments[FlutterConfig.EVENT_TYPE_DATA] = 0
        if (eventSink != null) {
            Handler(Looper.getMainLooper()).postDelayed({ eventSink?.success(arguments) }, 200)
        }
    }

    fun cancelRecord() {
        LogUtils.tag("TAG_LSY_").d("cancel")
        val arguments: MutableMap<String, Any?> = ArrayMap(2)
        arguments[FlutterConfig.EVENT_TYPE_LABEL] = FlutterConfig.TYPE_EVENT_CANCEL_RECORD
        arguments[FlutterConfig.EVENT_TYPE_DATA] = true
        // Sent immediately on the calling thread, not through the main looper as start and stop
        // are.
        eventSink?.success(arguments)
    }

    fun sendEvaluationError(errorCode: Int) {
        LogUtils.tag("TAG_LSY_").d("sendError$errorCode")
        val arguments: MutableMap<String, Any?> = ArrayMap(2)
        // Errors share the evaluation-result label with showEvaluation; only the data differs, a
        // String here versus a map there.
        arguments[FlutterConfig.EVENT_TYPE_LABEL] = FlutterConfig.TYPE_EVENT_EVALUATION_RESULT
        arguments[FlutterConfig.EVENT_TYPE_DATA] = errorMessage(errorCode)
        eventSink?.success(arguments)
    }

    fun sendEvaluationError(msg: String) {
        LogUtils.tag("TAG_LSY_").d("sendError$msg")
        val arguments: MutableMap<String, Any?> = ArrayMap(2)
        arguments[FlutterConfig.EVENT_TYPE_LABEL] = FlutterConfig.TYPE_EVENT_EVALUATION_RESULT
        arguments[FlutterConfig.EVENT_TYPE_DATA] = msg
        eventSink?.success(arguments)
    }

    fun showEvaluation(audioPath: String, result: SentenceResult?) {
        LogUtils.tag("TAG_LSY_").d("succeed")
        val jsonResult: JSONObject = formatWordsToFlutter(result)
        LogUtils.tag("TAG_LSY_jsonResult").d(jsonResult)
        val arguments: MutableMap<String, Any?> = ArrayMap(2)
        arguments[FlutterConfig.EVENT_TYPE_LABEL] = FlutterConfig.TYPE_EVENT_EVALUATION_RESULT
        val dataMap: MutableMap<String, Any?> = ArrayMap(3)
        // The data map carries the score computed by TencentSourceUtil, the formatted word data
        // and the local audio path under fixed keys.
        dataMap["score"] = TencentSourceUtil.calculateSource(result)
        dataMap["result"] = jsonResult
        dataMap["audioPath"] = audioPath
        arguments[FlutterConfig.EVENT_TYPE_DATA] = dataMap
        eventSink?.success(arguments)
        LogUtils.tag("TAG_LSY_").d(arguments)
    }

    /**
     * A missing result, word list or score goes out as null (no words as an empty list), as a
     * missing span or audioUrl does. Accuracy values pass through unchanged, while fluency and
     * completion are divided by 100, so a fluency of 85 becomes 0.85; matchTag is always 0.
     */
    private fun formatWordsToFlutter(ret: SentenceResult?): JSONObject {
        val words: List<SentenceResult.Word>? = ret?.result?.words
        val jsonResult = JSONObject()
        jsonResult["pronAccuracy"] = ret?.result?.pronAccuracy?.toDouble()
        jsonResult["pronFluency"] = ret?.result?.pronFluency?.toDouble()?.div(100)
        jsonResult["pronCompletion"] = ret?.result?.pronCompletion?.toDouble()?.div(100)
        jsonResult["audioUrl"] = ret?.audioUrl
        val wordsList: MutableList<Map<String?, Any?>?> = ArrayList(words?.size ?: 0)
        for (word in words.orEmpty()) {
            val wordMap: MutableMap<String?, Any?> = ArrayMap()
            wordMap["beginTime"] = word.span?.start
            wordMap["endTime"] = word.span?.end
            wordMap["pronAccuracy"] = word.scores?.pronunciation?.toDouble()
            wordMap["pronFluency"] = word.scores?.overall?.toDouble()?.div(100.0)
            wordMap["word"] = word.word
            wordMap["matchTag"] = 0
            wordsList.add(wordMap)
        }
        jsonResult["words"] = wordsList
        return jsonResult
    }

    private fun errorMessage(errorCode: Int): String {
        LogUtils.tag("TAG_LSY_").d(errorCode)
        // -1 and -2 each map to their own message; any other code, such as 0 or 5, falls to the
        // generic system-error text.
        return when (errorCode) {
            -1 -> "音频下载失败(5)!"
            -2 -> "音频解析失败，请稍后重试(6)!"
            else -> "系统错误(1)!"
        }
    }
}
