/*
 * Bridges a Flutter pronunciation-evaluation screen to native Android services. These services
 * cover speech recording and scoring, UI flags, audio permission prompts, tab-bar and close events
 * on XEventBus, proxied HTTP calls, and native or web navigation. onMethodCall serializes each
 * call's arguments, picks a branch by method name and usually answers the Result at once.
 * Evaluation scores arrive later through a TencentRecordInstance listener and go to
 * onRecordListener, not to any Result. The show flags are stored by the setters and read only when
 * Flutter asks for "commonConfig".
 */
package com.example.module_flutter

import android.app.Activity
import androidx.collection.ArrayMap
import androidx.lifecycle.Lifecycle
import com.alibaba.fastjson.JSONObject
import com.apkfuns.logutils.LogUtils
import com.google.gson.Gson
import com.stkouyu.setting.RecordSetting
import com.zalravia.common.bean.SentenceResult
import com.zalravia.common.factory.RouteFactory
import com.zalravia.common.http.HttpRequestUtil
import com.zalravia.common.http.NetWorkConfig
import com.zalravia.common.record.OnRecordListener
import com.zalravia.common.record.TencentRecordInstance
import com.zalravia.common.util.FileUtil
import com.zalravia.common.util.GsonUtils
import com.zalravia.common.util.HttpUtil
import com.zalravia.common.util.audioPerms
import com.zalravia.common.util.eventbus.XEventBus
import com.zalravia.common.util.showRequestPermissionDialog
import com.zalravia.common.util.showToast
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale

class YinBiaoModuleChannelManager(
    val context: Activity,
) {
    /**
     * Receives evaluation results asynchronously from the record listener. The default is a no-op,
     * so results produced before the host assigns a handler are dropped.
     */
    var onRecordListener: (HashMap<String, Any?>) -> Unit = {}
    /**
     * These flags stay nullable and are passed unchanged into the "commonConfig" reply, so a null
     * setting reaches Flutter as null rather than false.
     */
    private var isShowTitle: Boolean? = false
    private var isShowCloseIcon: Boolean? = false
    private var isShowBanner: Boolean? = false

    fun setShowCloseIcon(isShowCloseIcon: Boolean?) {
        this.isShowCloseIcon = isShowCloseIcon
    }

    fun setShowTitle(isShowTitle: Boolean?) {
        this.isShowTitle = isShowTitle
    }

    fun setShowBanner(isShowBanner: Boolean?) {
        this.isShowBanner = isShowBanner
    }

    /**
     * Unknown method names return without answering the Result. The "onClose", "hideTabBar",
     * "showTabBar", "goNativeRoute" and "openWebView" branches also never answer it.
     * isNeedHiddenTabBar defaults to true, so callers that omit it let the tab-bar events fire.
     */
    fun onMethodCall(
        lifecycle: Lifecycle?,
        methodCall: MethodCall?,
        result: MethodChannel.Result?,
        isNeedHiddenTabBar: Boolean? = true,
    ) {
        val method = methodCall?.method
        val arguments = methodCall?.arguments

        // Arguments are serialized to JSON and read back with fastjson
        val gson = Gson()
        // Gson turns the argument map into a string so that fastjson's JSONObject can read named
        // fields from it in the branches below.
        val argumentString = gson.toJson(arguments)
        when (method) {
            "startEvaluation" -> {
                val text = JSONObject.parseObject(argumentString).getString("text")
                // Success is sent before recording starts, so it only acknowledges the request;
                // the score comes later through onRecordListener.
                result?.success(successCallBack())
                startRecord(lifecycle, text)
            }

            "stopEvaluation" -> {
                result?.success(successCallBack())
                // Stop and cancel behave the same here. Without a lifecycle nothing is stopped,
                // but success has already been reported.
                lifecycle?.let { TencentRecordInstance.getInstance(it).stopRecord() }
            }

            "cancelEvaluation" -> {
                result?.success(successCallBack())
                lifecycle?.let { TencentRecordInstance.getInstance(it).stopRecord() }
            }

            "setAudioSession" -> {
                result?.success(successCallBack())
            }

            "onClose" -> {
                XEventBus.post("flutter_close", "")
            }

            "processGoodComment" -> {
                LogUtils.i(argumentString)
                result?.success(false)
            }

            "commonConfig" -> {
                result?.success(
                    hashMapOf(
                        "env" to "release",
                        "showHomeBanner" to isShowBanner,
                        "showHomeTitle" to isShowTitle,
                        "showHomeClose" to isShowCloseIcon
                    )
                )
            }

            "hasPermission", "requestPermissions" -> {
                // Both permission methods show the same audio-permission dialog. A grant answers
                // isAllowed true; a denial shows its message as a toast and answers isAllowed
                // false.
                context.showRequestPermissionDialog({
                    result?.success(hashMapOf("isAllowed" to true))
                }, {
                    it.showToast()
                    result?.success(hashMapOf("isAllowed" to false))
                }, audioPerms)
            }

            "hideTabBar" -> {
                // The tab-bar event is gated by isNeedHiddenTabBar, but flutter_can_back is always
                // posted: false when hiding, true when showing.
                if (isNeedHiddenTabBar == true) {
                    XEventBus.post("hidden_tab_bar", "")
                }
                XEventBus.post("flutter_can_back", false)
            }

            "showTabBar" -> {
                if (isNeedHiddenTabBar == true) {
                    XEventBus.post("show_tab_bar", "")
                }
                XEventBus.post("flutter_can_back", true)
            }

            "request" -> {
                val json = JSONObject.parseObject(argumentString)
                val url = json.getString("url")
                val method = json.getString("method")
                // params is required; the !! throws if Flutter omits it.
                val params = json.getJSONObject("params")!!
                doRequest(url, method, params, result)
            }

            "goNativeRoute" -> {
                // route is required; a missing value throws before any navigation.
                val route = JSONObject.parseObject(argumentString).getString("route")!!
                RouteFactory.goPageWithScheme(route)
            }

            "openWebView" -> {
                val json = JSONObject.parseObject(argumentString)
                val title = json.getString("title")
                val url = json.getString("url")
                RouteFactory.goWeb(url, title)
            }

            else -> {
                return
            }
        }
    }

    // 统一的请求方法
    private fun doRequest(
        url: String?,
        method: String?,
        params: JSONObject,
        result: MethodChannel.Result?
    ) {
        // GET sends the params as a string-valued query map, while POST sends the original
        // JSONObject as a JSON body. Any other method value sends nothing and never answers the
        // Result.
        val apis = NetWorkConfig.createFlipService()
        val request = mutableMapOf<String, String>()
        // Every value is flattened with toString, so a nested object or number is sent in its
        // string form.
        params.toMap().forEach { (k, v) ->
            request[k] = v.toString()
        }
        when (method?.lowercase()) {
            "get" -> {
                val disposable = apis.requestGetFromIpaFlutter(url ?: "", request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The GET reply maps isSuccess to code 0 and failure to code 1. Errors are
                        // logged and answered with code 1 too.
                        result?.success(
                            hashMapOf(
                                "code" to if (it.isSuccess) 0 else 1,
                                "message" to it.message
                            )
                        )
                    }, {
                        LogUtils.e(it)
                        result?.success(hashMapOf("code" to 1, "message" to it.message))
                    })
                // Registering the disposable with HttpUtil hands the subscription to HttpUtil.
                HttpUtil.addDisposable(disposable)
            }

            "post" -> {
                val disposable = apis.requestPostFromIpaFlutter(
                    url ?: "",
                    HttpRequestUtil.getRequestBodyForJson(params)
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        LogUtils.i(it.datas)
                        // The POST reply depends on the shape of datas. For a map, only isVip, url
                        // and list are copied, and missing keys become null. A list is passed
                        // through whole. Any other shape produces no reply.
                        if (it.datas is Map<*, *>) {
                            val datas = it.datas as? Map<*, *>
                            result?.success(
                                hashMapOf(
                                    "status" to it.status.toInt(),
                                    "message" to it.message,
                                    "datas" to JSONObject().also {
                                        it["isVip"] = datas?.get("isVip")
                                        it["url"] = datas?.get("url")
                                        it["list"] = datas?.get("list")
                                    }
                                )
                            )
                        }
                        if (it.datas is List<*>) {
                            result?.success(
                                hashMapOf(
                                    "status" to it.status.toInt(),
                                    "message" to it.message,
                                    "datas" to it.datas
                                )
                            )
                        }
                    }, {
                        LogUtils.e(it)
                        result?.error("request_error", it.message, null)
                    })
                HttpUtil.addDisposable(disposable)
            }

            else -> {}
        }
    }

    private fun startRecord(lifecycle: Lifecycle?, originText: String?) {

        // The file name is the current time in whole seconds plus ".mp3", e.g. 1234567890123 ms
        // gives "1234567890.mp3". Two starts within one second therefore get the same name.
        // Locale.CHINA fixes how the digits are formatted.
        val name = String.format(
            Locale.CHINA,
            "%1\$s.mp3",
            System.currentTimeMillis() / 1000
        )
        val dir = FileUtil.getAppCacheDir(context, "userDubData")

        // Without a lifecycle nothing is recorded and no listener is attached, so onRecordListener
        // is never called.
        lifecycle?.let {
            TencentRecordInstance.getInstance(it)
                .startRecord(originText ?: "", name, dir)
            TencentRecordInstance.getInstance(it).addListener(object : OnRecordListener {
                override fun showEvaluationData(recordSetting: RecordSetting, data: String?) {
                    // Null data is ignored. Otherwise it is parsed as a SentenceResult, and
                    // audioPath joins recordFilePath and recordName with "/".
                    data?.let {
                        val ret = GsonUtils.fromJson(data, SentenceResult::class.java)
                        onRecordListener(
                            hashMapOf(
                                "code" to 0,
                                "message" to "done",
                                "data" to hashMapOf(
                                    "score" to ret.result?.suggestedScore?.toDouble(),
                                    "audioPath" to recordSetting.recordFilePath + "/" + recordSetting.recordName,
                                    "data" to ret.formatWordsToFlutter(),
                                )
                            )
                        )
                    }
                }
            })
        }
    }

    /**
     * code defaults to 0, so every plain acknowledgement reads code 0 with message "success".
     */
    private fun successCallBack(code: Int? = 0): HashMap<String, Any?> {
        return hashMapOf("code" to code, "message" to "success")
    }

    /* flutter 组件需要的单词结构体
       发音(pronAccuracy)
       流利度(pronFluency)
       完整度(pronCompletion)
       words[] 包含单词的文本（word）、单词的起始时间(beginTime)和结束时间(endTime)、单词的发音分数(pronAccuracy)、单词的流利度(pronFluency)
         */
    private fun SentenceResult.formatWordsToFlutter(): JSONObject {
        // Builds the word structure described above. A missing result, word list or score goes
        // out as null (no words as an empty list), as silent or unrecognised speech gives.
        val r = result
        val words = r?.words

        val json = JSONObject()
        json["pronAccuracy"] = r?.pronAccuracy?.toDouble()
        // Fluency and completion are divided by 100, e.g. 85 becomes 0.85, while pronAccuracy
        // above keeps its original scale.
        json["pronFluency"] = r?.pronFluency?.toDouble()?.div(100.0)
        json["pronCompletion"] = r?.pronCompletion?.toDouble()?.div(100.0)
        json["audioUrl"] = audioUrl
        // The list is pre-sized to the word count so it does not grow during the loop.
        val wordsJsonArray = ArrayList<ArrayMap<String, Any?>>(words?.size ?: 0)
        for (i in words.orEmpty()) {
            val wordJson = ArrayMap<String, Any?>()
            wordJson["beginTime"] = i.span?.start
            wordJson["endTime"] = i.span?.end
            // A word's pronunciation score is sent unscaled as pronAccuracy, while its overall
            // score divided by 100 is sent as pronFluency.
            wordJson["pronAccuracy"] = i.scores?.pronunciation?.toDouble()
            wordJson["pronFluency"] = i.scores?.overall?.toDouble()?.div(100.0)
            wordJson["word"] = i.word
            // matchTag is always 0 for every word.
            wordJson["matchTag"] = 0
            wordsJsonArray.add(wordJson)
        }
        json["words"] = wordsJsonArray
        return json
    }
}
