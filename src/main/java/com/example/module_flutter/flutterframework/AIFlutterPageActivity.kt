/*
 * Hosts a Flutter page inside a native activity and bridges it to native recording, evaluation,
 * reporting and navigation. The Flutter side sends commands over a method channel that land in
 * onMethodCall. The native side pushes state back through EventSingleton on an event channel, and
 * through nativeCallFlutter on the saved methodChannel. Recorder callbacks (onStartRecord,
 * showEvaluationData, showEndOfSpeech, showError) feed recording state and results to Flutter.
 * Network calls share one CompositeDisposable and answer Flutter through the shared callBackMap.
 * An optional timer reports study progress every minute while the page is in the foreground.
 */
package com.example.module_flutter.flutterframework

import com.zalravia.common.config.RouteConfig
import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Rect
import android.media.AudioManager
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.fastjson.JSONObject
import com.apkfuns.logutils.LogUtils
import com.example.module_flutter.EventSingleton
import com.example.module_flutter.FlutterConfig
import com.example.module_flutter.FlutterEngineManager
import com.example.module_flutter.FlutterPluginMethodChannelHandler
import com.example.module_flutter.OnMethodHandlerListener
import com.example.module_flutter.RouteSingleton
import com.google.gson.Gson
import com.stkouyu.setting.RecordSetting
import com.tencent.bugly.crashreport.CrashReport
import com.zalravia.common.base.mvp.CommonContact
import com.zalravia.common.bean.CommonResponse
import com.zalravia.common.bean.SentenceResult
import com.zalravia.common.config.ApiConfig
import com.zalravia.common.config.ENGINE_ID
import com.zalravia.common.config.EXTRA_INITIAL_ROUTE
import com.zalravia.common.config.INTENTKEY_MAPPARAM
import com.zalravia.common.config.INTENTKEY_NEDDRECORD
import com.zalravia.common.config.INTENTKEY_PARAM
import com.zalravia.common.config.INTENTKEY_SYS_TASKID
import com.zalravia.common.config.INTENTKEY_SYS_TERMID
import com.zalravia.common.factory.RouteFactory
import com.zalravia.common.http.HttpRequestUtil
import com.zalravia.common.http.observable.FRxCompose
import com.zalravia.common.http.observable.HttpObservable
import com.zalravia.common.record.OnRecordListener
import com.zalravia.common.record.TencentRecordInstance
import com.zalravia.common.record.TencentSourceUtil
import com.zalravia.common.util.ActivityUtil
import com.zalravia.common.util.AppManager
import com.zalravia.common.util.AppUtil
import com.zalravia.common.util.FileUtil
import com.zalravia.common.util.LogUtil
import com.zalravia.common.util.NetworkUtil
import com.zalravia.common.util.TalkingDataUtil
import com.zalravia.common.util.showToast
import com.zalravia.common.widget.StudyTipView
import com.zalravia.library_model.bean.FlutterExceptBean
import com.zalravia.library_model.bean.StudyPartSuccessBean
import com.zalravia.library_model.bean.StudyReportBean
import com.zalravia.library_model.bean.SysStudyProgressResponse
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.HashMap
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

/**
* flutter混合页面
*/
@Route(path = RouteConfig.FLUTTER_AI_ROUTE)
class AIFlutterPageActivity : FlutterActivity(), OnMethodHandlerListener, OnRecordListener,
    CommonContact.MVPViewConfig {
    /**
     * Decides what the back key does: while false, back asks Flutter to show its pause dialog. It
     * becomes true only when Flutter answers that call with true through methodChannelResult, and
     * the dismissDialog command resets it to false.
     */
    private var isClickBack = false  //是否点击回退，默认否
    /**
     * Set in configureFlutterEngine. nativeCallFlutter dereferences it with !!, so it must not run
     * before the engine is configured.
     */
    private var methodChannel: MethodChannel? = null //回传给flutter的方法通道
    private var routeMap: HashMap<String, Any>? = null  //初始路由参数
    private var mIntentParams: HashMap<String, String>? = null  //页面传入参数
    /**
     * Holds the subscriptions; disposed in onDestroy, after which a subscription added (from the
     * study timer's thread) is disposed at once.
     */
    private val disposables = CompositeDisposable()
    /**
     * Non-null only when startRecordTime ran. onDestroy cancels it so the periodic task stops with
     * the activity.
     */
    private var timer: Timer? = null
    /**
     * Sent as the only field of the periodic progress request built by getAddStudyProgressParams.
     */
    private var mTermId: String? = ""   //termId，上报学习进度时使用
    /**
     * Compared with the string "1" in studyComplete to choose the question page over the share
     * page.
     */
    private var mNeedRecord: String? = ""  //为1时完成后跳转问答页，否则跳转分享页
    private var mTaskId: String? = ""  //任务id
    /**
     * Compared with "1" in onCreate. Only then is the one-minute progress timer started.
     */
    private var mStudyProgressFlag: String? = ""  //为1时定时上报学习进度

    companion object {
        /**
         * 60 * 1000 = 60000 ms. It serves as both the first delay and the period of the progress
         * timer, so the first report goes out one minute after creation.
         */
        private const val delayTime = 60 * 1000L  //延迟多少毫秒发起请求
        private const val TAG = "FlutterPageActivity"
    }

    /**
     * 参数回传。用于 Flutter 返回给原生实现回调
     */
    private val methodChannelResult: MethodChannel.Result = object : MethodChannel.Result {
        // Receives Flutter's reply to every nativeCallFlutter call. Only a Boolean reply changes
        // state, by overwriting isClickBack; any other value is just logged.
        override fun success(result: Any?) {
            Log.d(TAG, String.format(Locale.CHINA, "success: flutter回传参数: %1\$s", result))
            if (result is Boolean) {
                isClickBack = result
            }
        }

        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
            Log.d(TAG, String.format(Locale.CHINA, "error: flutter回传参数: %1\$s", errorCode))
        }

        override fun notImplemented() {
            Log.d(TAG, "notImplemented: flutter回传参数")
        }
    }

    /**
     * 是否取消了录音或者录音尚未结束
     */
    private var isCancelRecord = false

    /**
     * Both intent extras must be present. A missing one gives null, and null fails the cast to the
     * non-null HashMap type before the page can start.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //初始化flutter引擎
        FlutterEngineManager.flutterEngine(this, ENGINE_ID, "main") //预配置引擎逻辑
        AppManager.addActivity(this)
        // Registers this activity for the recorder callbacks below. onDestroy removes the listener
        // again.
        TencentRecordInstance.getInstance(lifecycle).addListener(this)

        mIntentParams = intent.getSerializableExtra(INTENTKEY_MAPPARAM) as HashMap<String, String>
        mTermId = mIntentParams!![INTENTKEY_SYS_TERMID]
        mNeedRecord = mIntentParams!![INTENTKEY_NEDDRECORD]
        mTaskId = mIntentParams!![INTENTKEY_SYS_TASKID]
        //是否有进度
        mStudyProgressFlag = mIntentParams!![INTENTKEY_SYS_TASKID]
        // The timer starts before routeMap is read. It is independent of the route, and its task
        // only runs after the first 60 s delay.
        if ("1" == mStudyProgressFlag){
            startRecordTime()  //每分钟触发一次请求
        }
        // Kept for the route event channel. It is handed to RouteSingleton only after Flutter
        // starts listening on that channel.
        routeMap = intent.getSerializableExtra(EXTRA_INITIAL_ROUTE) as HashMap<String, Any>

        Log.e(TAG, "routeMap = $routeMap")
    }

    /**
     * 配置引擎
     * @param flutterEngine
     */
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        // Both channels are registered on this engine's DartExecutor. Their names must match the
        // ones the Dart side opens.
        super.configureFlutterEngine(flutterEngine)

        // The handler owns the MethodChannel. This activity keeps a reference for
        // native-to-Flutter calls and becomes the listener, so incoming calls reach onMethodCall.
        FlutterPluginMethodChannelHandler.create(
            flutterEngine.dartExecutor, //获取 DartExecutor
            FlutterConfig.METHOD_CHANNEL //MethodChannel 名
        ).run {
            //保存MethodChannel对象
            this@AIFlutterPageActivity.methodChannel = getMethodChannel()
            //设置MethodChannel回调监听
            setOnMethodHandlerCallBackListener(this@AIFlutterPageActivity)
        }

        //设置事件通道（确保name通道名一致）
        val eventChannel: EventChannel =
            EventChannel(flutterEngine.dartExecutor.binaryMessenger, FlutterConfig.ROUTE_CHANNEL)
        //将处理器对象传入即可
        eventChannel.setStreamHandler(object : EventChannel.StreamHandler {
            override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
                // Posted on the decor view rather than run at once, so the initial route is
                // delivered after the listen handshake has finished.
                postDelayed({
                    RouteSingleton.getSingleton().setInitRoute(events, routeMap)
                }, 200) //给 200 毫秒 Android 足够的时间来完成引擎的初始化和事件通道的注册
            }

            override fun onCancel(arguments: Any?) {}
        })
        //页面事件监听
        val pageEventChannel: EventChannel =
            EventChannel(
                flutterEngine.dartExecutor.binaryMessenger, //当前页面事件通道
                FlutterConfig.EVENT_CHANNEL //事件通道名
            )
        //设置事件监听
        pageEventChannel.setStreamHandler(object : EventChannel.StreamHandler {
            override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
                // Gives the sink to EventSingleton. All later start,
                // stop, cancel and evaluation events to Flutter go through that singleton.
                events?.let { EventSingleton.singleton.onSendEvent(it) }
            }

            override fun onCancel(arguments: Any?) {}
        })
    }

    private fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Runs on a Timer background thread. The request itself is built there, and its result is
     * handled on the main thread through observeOn in requestAddStudyProgress.
     */
    private fun startRecordTime() {
        // 创建定时任务
        timer = Timer()
        val task: TimerTask = object : TimerTask() {
            override fun run() {
                // 这里编写定时任务逻辑
                if (ActivityUtil.isForeground(this@AIFlutterPageActivity, localClassName)) {
                    requestAddStudyProgress(getAddStudyProgressParams())
                }
            }
        }
        timer?.schedule(task, delayTime, delayTime)
    }

    //获取添加进度参数
    private fun getAddStudyProgressParams(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject["termId"] = mTermId
        return jsonObject
    }

    /**
     * 接收来自flutter的方法回调
     * @param call Dart 消息的方法名和参数
     * @param result 将数据发回 Dart 的方式
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Dispatches on the method name. Each branch either answers through result (mostly with
        // the shared callBackMap) or navigates away. Unknown names fall to the empty else and are
        // never answered.
        when (call.method) {
            "showToast" -> {
                showToast(call.arguments.toString())
            }
            "startRecord" -> {  //开始录音

                // The arguments arrive as a one-element list. toString gives "[hello]", and
                // substring(1, length - 1) strips the brackets to leave "hello". The evaluation
                // text stays empty when no arguments are sent.
                var evalText = ""
                if (call.arguments != null) {  //解析皮段参数内容
                    evalText = call.arguments.toString()
                    evalText = evalText.substring(1, evalText.length-1)
                }

                //生成文件名称 秒级时间戳
                fileName = String.format(
                    Locale.CHINA,
                    "%1\$s.mp3",
                    System.currentTimeMillis() / 1000
                )
                //获得文件路径
                filePath = FileUtil.getAppCacheDir(
                    this@AIFlutterPageActivity,
                    "userDubData"
                )
                // Uses the same fileName and filePath that downLoadAudio later joins into the path
                // it reports to Flutter. They must be set before recording starts.
                isCancelRecord = false
                TencentRecordInstance.getInstance(lifecycle)
                    .startRecord(evalText, fileName, filePath)
                result.success(getCallBackMap())
            }
            "cancelRecord" -> { //取消录音
                // Stops the recorder only while it is recording. Either way, Flutter gets a
                // success reply.
                if (TencentRecordInstance.getInstance(lifecycle)
                        .isRecording()
                ) { //正在录音，需要标记取消，否则不展示评测内容页面，不提交文件
                    isCancelRecord = true
                    TencentRecordInstance.getInstance(lifecycle).stopRecord()
                }


                result.success(getCallBackMap())


            }
            "stopRecord" -> { //停止录音
                if (TencentRecordInstance.getInstance(lifecycle).isRecording()
                ) { //目前不需要标记取消，录音尚未结束
                    TencentRecordInstance.getInstance(lifecycle).stopRecord()
                }
                // The flag is reset just before it is read, so EventSingleton.stopRecord always
                // receives false here.
                isCancelRecord = false
                EventSingleton.singleton.stopRecord(isCancelRecord)
                result.success(getCallBackMap())
            }
            "onClose" -> { //页面关闭调用
                // finish only schedules the close, so the reply below can still be delivered to
                // Flutter.
                finish()
                result.success(getCallBackMap())
            }
            "onWillRender" -> { //页面开始调用
                result.success(getCallBackMap())
            }
            "dismissDialog" -> { //关闭提示弹窗
                isClickBack = false
                result.success(getCallBackMap())
            }
            "studyComplete" -> {  //当前页面任务完成
                // "1" routes to the question page for mTaskId with the value 1. Anything else,
                // including null, goes to the share page with the task id in the bundle. Both
                // routes close this page only when the target arrives.
                if ("1" == mNeedRecord) { //跳转问答页
                    RouteFactory.goSysQuestionAsk(mTaskId, 1, object : NavCallback() {
                        override fun onArrival(postcard: Postcard) {
                            finish()
                        }
                    })
                } else { //调用跳转分享页
                    val bundle = Bundle().apply {
                        putString(INTENTKEY_SYS_TASKID, mTaskId)
                    }
                    RouteFactory.go("/go/SysShareShowActivity", bundle, object : NavCallback() {
                        override fun onArrival(postcard: Postcard) {
                            finish()
                        }
                    })
                }
            }
            "getCommonHeaders" -> { //请求公共header头
                // Returns the shared HTTP header map with content type application/json, so Dart
                // can send requests with the same headers as native calls.
                val header =
                    HttpRequestUtil.getHttpHeades("", "", "application/json")
                result.success(header)
            }
            "performPart" -> {  //提交部分学习结果
                LogUtil.d(TAG, "performPart:${call.arguments}")
                try {
                    // The arguments are round-tripped through Gson (to JSON, then into the bean)
                    // to turn the generic map from the channel into a typed object.
                    var performPartData: StudyPartSuccessBean? = null
                    try {
                        LogUtil.d(TAG, call.arguments!!)
                        performPartData =
                            Gson().fromJson(
                                Gson().toJson(call.arguments),
                                StudyPartSuccessBean::class.java
                            )
                    } catch (e: Exception) {
                        showToast("参数转换出错101")
                        e.printStackTrace()
                        result.success(getCallBackMap(1,e.message))
                        return
                    }
                    // Runs only after a successful conversion. A failed conversion has already
                    // been answered with code 1 above.
                    requestPerformPart(performPartData, result) //请求后台转换
                } catch (e: Exception) {
                    e.printStackTrace()
                    result.success(getCallBackMap(1,e.message))
                }
            }

            "onJumpLanrenReport" -> {

                try {
                    // call.arguments!! throws when Flutter sends no arguments. The catch below
                    // turns that into a toast and a code 1 reply.
                    LogUtil.d(TAG, call.arguments!!)

                    val responseData: StudyReportBean? =
                        Gson().fromJson(
                            Gson().toJson(call.arguments),
                            StudyReportBean::class.java
                        )
                    if (responseData != null) {
                        val bundle = Bundle().apply {
                            putSerializable(INTENTKEY_PARAM, responseData)
                        }
                        // Opens the report screen with the parsed bean and also submits the same
                        // data through requestGReport. The report reply may arrive after this page
                        // has closed, so that request is not cancelled with the page.
                        RouteFactory.go("/go/ReportOneActivity", bundle, object : NavCallback() {
                            override fun onArrival(postcard: Postcard) {
                                finish()
                            }
                        })
                        requestGReport(responseData, result, false) //请求后台转换
                    } else {
                        showToast("参数有误，请稍后再试")
                        result.success(getCallBackMap(1,"参数有误，请稍后再试"))
                    }
                } catch (e: Exception) {
                    showToast("参数转换出错")
                    result.success(getCallBackMap(1,e.message))
                    e.printStackTrace()
                }

                // Runs on every path through this branch, including failed conversion, so the page
                // always closes after this command.
                finish()
            }
            "generateRePort" -> {  // 生成报告
                try {
                    LogUtils.tag("TAG_LSY_").d(call.arguments)

                    val responseData: StudyReportBean? =
                        Gson().fromJson(
                            Gson().toJson(call.arguments),
                            StudyReportBean::class.java
                        )
                    // Only a parsed bean is submitted. A null result shows a toast, and the
                    // conversion catch shows a different toast.
                    if (responseData != null) {
                        requestGReport(responseData, result) //请求后台转换
                    } else {
                        showToast("参数有误，请稍后再试")
                        result.success(getCallBackMap(1,"参数有误，请稍后再试"))
                    }
                } catch (e: Exception) {
                    showToast("参数转换出错")
                    e.printStackTrace()
                    result.success(getCallBackMap(1,e.message))
                }
            }

            "reportException" -> {  // 上传错误
                // Converts the arguments into FlutterExceptBean. The bean's track becomes the
                // exception message and its error becomes the message of the cause, which the
                // crash reporting library then records as a caught exception.
                val bean = Gson().fromJson(Gson().toJson(call.arguments),FlutterExceptBean::class.java)
                //上送自定义异常结果
                CrashReport.postCatchedException(Exception(bean.track, Throwable(bean.error)))
            }
            else -> {}
        }
    }

    /**
     * 原生调用flutter无参数
     * @param key 传入参数的 key
     */
    private fun nativeCallFlutter(key: String) {
        // Replies come back through methodChannelResult, not a per-call callback, so every
        // native-to-Flutter call shares the same reply handling.
        methodChannel!!.invokeMethod(key, methodChannelResult)
    }

    /**
     * 原生调用flutter有参数
     * @param key 传入参数的 key
     * @param value 传入数据
     */
    private fun nativeCallFlutter(key: String, value: Any?) {
        methodChannel!!.invokeMethod(key, value, methodChannelResult)
    }
    /**
     * 开始录音回调
     */
    override fun onStartRecord() {
        LogUtils.tag("TAG_LSY_").d("1")

        // Recorder callbacks may arrive off the main thread. Event sinks are used from the UI
        // thread, so the event is posted there.
        runOnUiThread {
            EventSingleton.singleton.startRecord()
        }
    }

    override fun onStopRecord() {
    }

    /**
     * 接收录音音量实时反馈
     */
    override fun showVolumeChanged(volume: Int) {

    }

    /**
     * 接收语音内容实时反馈
     */
    override fun showEvaluationData(recordSetting: RecordSetting, result: String?) {
        LogUtils.tag("TAG_LSY_").d("3")
        if (isCancelRecord) { //已取消录音，不展示评测结果
            isCancelRecord = false
            return
        }

        // result is the recorder's JSON string. It is parsed into SentenceResult and passed on as
        // the evaluation result for the file just recorded.
        downLoadAudio(Gson().fromJson(result, SentenceResult::class.java))
    }

    /**
     * 语音结束
     */
    override fun showEndOfSpeech() {
        LogUtils.tag("TAG_LSY_").d("4")

        // The end of speech stops a recording that is still running. Flutter is told through
        // cancelRecord; the cancel flag stays set for showEvaluationData, which comes after this,
        // and the next startRecord clears it.
        if (TencentRecordInstance.getInstance(lifecycle)
            .isRecording()
        ) { //正在录音则停止录音
            TencentRecordInstance.getInstance(lifecycle).stopRecord()
        }
        EventSingleton.singleton.cancelRecord()
    }

    /**
     * 录音过程中出现错误
     */
    override fun showError(error: String) {
        // Everything runs on the UI thread. Flutter first gets a cancel event and then the error
        // text, so its recording state resets before it shows the error.
        runOnUiThread {
            showToast(error)
            EventSingleton.singleton.cancelRecord()
            EventSingleton.singleton.sendEvaluationError(error)
        }
    }

    /**
     * 展示评测结果
     * @param response 接收到的数据
     */
    private fun downLoadAudio(response: SentenceResult?) {
        // The score toast appears only in debug builds. Release builds go straight to the delayed
        // hand-off below.
        if (AppUtil.isDebug()) {
            if (response != null) {
                val score = TencentSourceUtil.calculateSource(response)
                val suggestedScore = response.getResult()?.suggestedScore
                val pronCompletion = response.getResult()?.pronCompletion
                val pronAccuracy = response.getResult()?.pronAccuracy
                val pronFluency = response.getResult()?.pronFluency
                val words: MutableList<SentenceResult.Word>? =
                    response.getResult()?.words
                // Holds a summary of the computed score, the suggested score, completeness,
                // accuracy and fluency. The loop then appends one line per word with its
                // pronunciation and overall scores.
                var showData = "计算得分：${score}" +
                        "建议分数：${suggestedScore}\n                              " +
                        "完整度：${pronCompletion}，准确度：${pronAccuracy}，流利度：${pronFluency}"

                words!!.forEach {
                    val word = it.word
                    val pronunciation = it.scores?.pronunciation
                    val overall = it.scores?.overall
                    showData += """
                                   -->【${word}】：发音得分：${pronunciation},单词总分：$overall
                                """.trimIndent()
                }
                Toast.makeText(this, showData, Toast.LENGTH_LONG).show()
            }
        }
        // Waits 500 ms on a separate Timer, then sends filePath/fileName and the result to Flutter
        // on the UI thread. For example, a recording started at 1234567890123 ms is reported as
        // "<cache dir>/1234567890.mp3".
        val evalTimer = Timer()
        evalTimer.schedule(object : TimerTask() {
            override fun run() {
                evalTimer.cancel()
                runOnUiThread {
                    EventSingleton.singleton
                        .showEvaluation("${filePath}/${fileName}", response)
                }
            }
        }, 500)
    }

    /**
     * Teardown order: stop subscriptions and the timer, unregister from the app manager and the
     * recorder, detach the Dart executor, delete the cached recordings, and call super last.
     */
    override fun onDestroy() {
        // dispose cancels the pending requests (but the report sent on leaving), so their
        // callbacks stop calling Flutter or showing toasts after the page is gone.
        disposables.dispose()
        timer?.cancel()
        timer = null
        AppManager.removeActivity(this)

        hideSoftKeyBoard()
        TencentRecordInstance.getInstance(lifecycle).removeListener(this)
        //断开引擎接收消息
        flutterEngine?.dartExecutor?.onDetachedFromJNI()
        //删除录音的相关缓存
        FileUtil.deleteDirectoryFiles(
            FileUtil.getAppCacheDir(
                this@AIFlutterPageActivity, "userDubData"
            )
        )
        super.onDestroy()
    }

    /**
     * 构建默认返回值
     */
    private fun getCallBackMap( code: Int, msg: String?): HashMap<*, *> {
        // Writes into the single shared callBackMap and returns it. Each reply therefore
        // overwrites the code and message of the previous one, and a null message becomes an empty
        // string.
        callBackMap.run {
            put("code", code)
            put("message", msg ?: "")
            return this
        }
    }

    /**
     * 构建默认返回值
     */
    private fun getCallBackMap(): HashMap<*, *> {
        // The success form stores code 0 and message "success" in the same shared map used by the
        // error form.
        callBackMap.run {
            put("code", 0)
            put("message", "success")
            return this
        }
    }

    /**
     * Every reply to Flutter uses this one map instance rather than a fresh map per call.
     */
    private val callBackMap = hashMapOf<String, Any>()
    //初始录音的文件名称
    private var fileName = ""

    //初始录音的内存路径
    private var filePath = ""

    /**
     * The back key is always consumed, so the activity never closes through it. While isClickBack
     * is false, the key asks Flutter to show its pause dialog with an empty argument.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LogUtil.d("KEY_BACK", String.format(Locale.CHINA, "可否返回: %1\$s", isClickBack))
            if (!isClickBack) {
                runOnUiThread {
                    nativeCallFlutter(FlutterConfig.CALL_FLUTTER_PAUSE_DIALOG,"")
                }
            }
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    private var mAm: AudioManager? = null

    /**
     * 获得音频焦点
     */
    private fun requestAudioFocus() {
        try {
            mAm!!.requestAudioFocus(
                null,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 释放音频焦点
     */
    private fun abandonAudioFocus() {
        try {
            mAm!!.abandonAudioFocus(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 请求生成单元报告
     */
    private fun requestGReport(responseData: StudyReportBean,flutterCallback: MethodChannel.Result, disposeWithPage: Boolean = true) {
        LogUtils.tag("TAG_LSY_requestGReport").d(responseData)
        // Posts the seven report fields. The JSON response is converted to a typed response on the
        // main thread, and the subscription is kept in disposables unless disposeWithPage is false.
        HttpObservable.post(
            ApiConfig.instance.API_UNIT_generateReport,  //接口路径
            requestGenerateReportParams(responseData),  //参数
            this //mvp接口
        )
            .compose(FRxCompose.JsonString<String>())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                //正确的时候返回
                val data = it
                // The status differs from the ok value: the server status becomes the reply code
                // (via toInt) and the server message is toasted. On success, code 0 goes back with
                // the server's message.
                if (data.status != data.ok) {
                    showToast(data.message, Toast.LENGTH_SHORT)

                    flutterCallback.success(getCallBackMap(data.status.toInt(),data.message))

                } else { //成功后
                    flutterCallback.success(getCallBackMap(0,data.message))
                    CommonResponse().run {
                        message = data.message
                        status = data.status.toString()
                        sign = data.sign
                        timestamp = data.timestamp.toString()
                    }

                }

            }, {
                //错误的时候返回
                flutterCallback.success(getCallBackMap(1, it.message))
            })
            .let { if (disposeWithPage) addDisposable(it) }
    }


    /**
     * 获取生成报告的参数
     */
    private fun requestGenerateReportParams(responseData: StudyReportBean): JSONObject {
        // Copies the report bean's fields into the request body one-to-one under the same keys.
        val jsonObject = JSONObject()
        //构建生成报告接口参数
        jsonObject["unitNo"] = responseData.unitNo
        jsonObject["unitScore"] = responseData.unitScore
        jsonObject["learnWordNum"] = responseData.learnWordNum
        jsonObject["learnSentenceNum"] = responseData.learnSentenceNum
        jsonObject["accuracy"] = responseData.accuracy
        jsonObject["fluency"] = responseData.fluency
        jsonObject["integrity"] = responseData.integrity
        return jsonObject
    }

    /**
     * 提交部分学习结果
     */
    private fun requestPerformPart(performPartData: StudyPartSuccessBean?,flutterCallback: MethodChannel.Result) {
        HttpObservable.post(
            ApiConfig.instance.API_PART_perform,  //接口路径
            getPerformPartParams(performPartData),  //参数
            this //mvp接口
        )
            .compose(FRxCompose.JsonString<String>())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {  //正确的时候返回
                    // Same reply rule as requestGReport: a status other than ok returns that
                    // status as the code, success returns 0, and a transport error returns 1.
                    if (it.status != it.ok) {
                        showToast(it.message, Toast.LENGTH_SHORT)
                        flutterCallback.success(getCallBackMap(it.status.toInt(), it.message))
                    } else {
                        flutterCallback.success(getCallBackMap(0, it.message))
                    }
                },
                {  //错误的时候返回
                    flutterCallback.success(getCallBackMap(1, it.message))
                }
            )
            .let { addDisposable(it) }
    }

    /**
     * 添加学习进度
     */
    private fun requestAddStudyProgress(params: JSONObject) {
        HttpObservable.post(
            ApiConfig.instance.API_System_AddStudyProgress,  //接口路径
            params,  //参数
            this //mvp接口
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

                // The raw string response is parsed here, and datas is taken as non-null.
                val data = Gson().fromJson<SysStudyProgressResponse>(
                    it, SysStudyProgressResponse::class.java)
                val datas = data.datas!!
                datas.studyProgressStatus?.let { progressStatus ->
                    if (1 == progressStatus && datas.termDakaMinute == datas.studyProgress) {
                        StudyTipView.showTopTipView(this@AIFlutterPageActivity)
                    }
                }


            }, {}).let { addDisposable(it) }
    }

    /**
     * 获取提交部分学习结果的参数
     */
    private fun getPerformPartParams(performPartData: StudyPartSuccessBean?): JSONObject {
        val jsonObject = JSONObject()
        //构建提交参数
        jsonObject["unitNo"] = performPartData!!.unitNo
        jsonObject["partNo"] = performPartData.partNo
        jsonObject["partScore"] = performPartData.partScore
        jsonObject["partElapsedTime"] = performPartData.partElapsedTime
        // The bean's partKey is sent under the plural key partKeys.
        jsonObject["partKeys"] = performPartData.partKey
        return jsonObject
    }

    /**
     * Binds analytics under the page name "Flutter" on resume and unbinds it in onStop.
     */
    override fun onResume() {
        super.onResume()
        TalkingDataUtil.bindActivity(this, "Flutter")
    }

    override fun onStop() {
        super.onStop()
        TalkingDataUtil.unbindActivity(
            this,
            "Flutter"
        )
    }

    private fun addDisposable(vararg disposable: Disposable) {
        disposables.addAll(*disposable)
    }

    private fun removeCallback(action: Runnable): Boolean =
        window.decorView.removeCallbacks(action)

    private fun postDelayed(
        action: Runnable, delayMillis: Long
    ):Boolean {
        // Posts to the decor view's queue, so the action runs on the UI thread after the given
        // delay.
        return window.decorView.postDelayed(action, delayMillis)
    }

    /**
     * 隐藏软键盘
     */
    fun hideSoftKeyBoard() {
        val view = currentFocus
        val manager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard only when some view has focus and the visible-frame check reports the
        // keyboard as open.
        if (view != null && isSoftShowing()) {
            LogUtil.d("hideSoftKeyBoard")
            manager.hideSoftInputFromWindow(view.windowToken, 0) //强制隐藏键
        }
    }

    /**
     * 判断软键盘是否显示
     */
    fun isSoftShowing(): Boolean {
        //获取当前屏幕的大小
        val screenHeight = this.window.decorView.height
        //获取View可见区域的bottom
        val rect = Rect()
        // rect.bottom is the lowest visible pixel of the window. A keyboard that is open pushes it
        // up.
        this.window.decorView.getWindowVisibleDisplayFrame(rect)
        //若 不可视区域高度大于1/3屏幕高度，则键盘显示
        return screenHeight * 2 / 3 > rect.bottom
    }

    /**
     * The two-argument showToast used by the MVP callbacks is the imported one, not the private
     * one-argument helper.
     */
    override fun mvpShowToast(msg: String) {
        showToast(msg, Toast.LENGTH_SHORT)
    }

    override fun mvpShowTipView(layout: Int, content: String) {
    }

    override fun mvpIsNetworkConnected(): Boolean {
        // Shows the shared network-error string and returns false when there is no connection.
        // Otherwise it returns true.
        if (!NetworkUtil.isNetworkConnected(this)) {
            showToast(getString(com.zalravia.common.R.string.net_error), Toast.LENGTH_SHORT)
            return false
        }
        return true
    }

    override fun mvpShowProgress() {
    }

    override fun mvpShowProgress(msg: String) {
    }

    override fun mvpHideProgress() {
    }

    override fun mvpCheckHttpStatus(t: CommonResponse, isGlobalToast: Boolean): Boolean {
        // A response counts as successful exactly when its own isSuccess is true. No toast or
        // extra handling happens here.
        return t.isSuccess
    }
}
