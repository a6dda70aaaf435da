/*
 * Hosts a Flutter course-study screen and serves as its native side: Dart calls arrive through a
 * method channel and go to onMethodCall, and native events go back through two event channels.
 * Speech recording is handed to a shared recorder, which reports back through the OnRecordListener
 * callbacks; these forward start, stop, error and scoring results to Flutter through
 * EventSingleton. Network requests for collecting words, part completion and study-time reports
 * are collected into one CompositeDisposable, which onDestroy clears. isCancelRecord and
 * isClickBack are flags shared between Flutter calls, recorder callbacks and the back key. The
 * intent's parameter map drives the course ids, the study timer and the later navigation to the
 * report or download pages.
 */
package com.example.module_flutter;

import android.app.UiModeManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.drake.statusbar.StatusBarKt;
import com.google.gson.Gson;
import com.stkouyu.SkEgnManager;
import com.stkouyu.setting.RecordSetting;
import com.tencent.bugly.crashreport.CrashReport;
import com.zalravia.common.bean.SentenceResult;
import com.zalravia.common.config.FlipRetrofitApis;
import com.zalravia.common.config.IntentConfigKt;
import com.zalravia.common.factory.RouteFactory;
import com.zalravia.common.http.NetWorkConfig;
import com.zalravia.common.record.OnRecordListener;
import com.zalravia.common.record.TencentRecordInstance;
import com.zalravia.common.record.TencentSourceUtil;
import com.zalravia.common.util.ActivityUtil;
import com.zalravia.common.util.AppManager;
import com.zalravia.common.util.AppUtil;
import com.zalravia.common.util.BuriedPointUtil;
import com.zalravia.common.util.DBUtil;
import com.zalravia.common.util.FileUtil;
import com.zalravia.common.util.LogUtil;
import com.zalravia.common.util.SharedPreferencesUtils;
import com.zalravia.common.util.TalkingDataUtil;
import com.zalravia.common.util.TipVIewKt;
import com.zalravia.common.util.ToastUtils;
import com.zalravia.common.widget.CustomDialog;
import com.zalravia.common.widget.StudyTipView;
import com.zalravia.common.widget.ToastNormal;
import com.zalravia.library_model.bean.FlutterExceptBean;
import com.zalravia.library_model.bean.FlutterStudyProgressBean;
import com.zalravia.library_model.bean.StudyPartSuccessBean;
import com.zalravia.library_model.bean.StudyProgressDatas;
import com.zalravia.library_model.bean.StudyReportBean;
import com.zalravia.library_model.db.UnitCourseDownloadResource;
import com.zalravia.library_model.db.UnitWordsTab;
import com.vo.common.util.GsonUtils;
import com.vo.common.util.HttpRequestUtil;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.litepal.LitePal;

public class FlipFlutterPageActivity extends FlutterActivity implements OnMethodHandlerListener, OnRecordListener {
    private final static String TAG = "FlutterPageActivity";
    /**
     * Period of the study-time timer in milliseconds: 60 * 1000 = 60000, so it first fires one
     * minute after start and then once every minute.
     */
    private final static Long delayTime = 60 * 1000L;

    /**
     * Retrofit service built once per activity; every request method below uses it.
     */
    FlipRetrofitApis baseRetrofitApi = NetWorkConfig.INSTANCE.createFlipService();

    /**
     * MethodChannel，用于Flutter与Native方法调用的通道定义。Flutter端对应[package:flutter/services.dart MethodChannel]。
     */
    private MethodChannel methodChannel;
    /**
     * MethodChannel Method方法处理类。
     */
    private FlutterPluginMethodChannelHandler methodChannelHandler;
    /**
     * 是否是取消录音
     */
    private boolean isCancelRecord = false;
    /**
     * 可否返回
     */
    private boolean isClickBack = false;
    /**
     * Holds the pending requests; disposed in onDestroy so that pending responses no longer reach
     * this activity, and a request added after that is disposed at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private String mCourseNo = "";
    private String mCourseType;
    private String mUnitNo;
    /**
     * Serializable map taken from the intent in onCreate; it stays null when the extra is absent,
     * and goReporteActivity and goResourceDownloadPage read or forward it.
     */
    private HashMap<String, String> mIntentParams = null;
    private Timer timer;
    private AudioManager mAm;
    /**
     * Initial route data from the intent; the route event channel sends it to Dart, and
     * goResourceDownloadPage reads its "unitPath" entry.
     */
    private HashMap<String, Object> routeMap;

    /**
     * One reply map shared by every getCallBackMap overload; each call overwrites the keys it sets
     * and returns this same instance to Flutter.
     */
    private HashMap callBackMap = new HashMap();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // super.onCreate runs first, so the window exists before the bar colours are applied and
        // the engine is set up.
        super.onCreate(savedInstanceState);
        // Reads the system night mode once at start; later changes arrive through
        // onConfigurationChanged.
        UiModeManager modeManager = (UiModeManager) this.getSystemService(UI_MODE_SERVICE);
        boolean isDark = modeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES;
        getUIMode(isDark);
        FlutterEngineManager.INSTANCE.flutterEngine(
                this,
                IntentConfigKt.getENGINE_ID(),
                "main"
        );
        // Any exception during this setup is caught and only printed, so the activity still opens
        // without a recorder or intent data.
        try {
            //添加flutter Activity到管理栈
            AppManager.INSTANCE.addActivity(this);
            // Releases any earlier recorder before getInstance binds a new one to this activity's
            // lifecycle, so callbacks come only to this listener.
            TencentRecordInstance.releaseInstance();
            TencentRecordInstance.getInstance(getLifecycle()).addListener(this);
            TencentRecordInstance.getInstance(getLifecycle()).needShowErrorToast(false);
            Intent intent = getIntent();
            HashMap mapParam = (HashMap) intent.getSerializableExtra(IntentConfigKt.getINTENTKEY_MAPPARAM());
            mIntentParams = mapParam;
            // The course fields, the study timer and the "1000" tracking event are set only when
            // the intent carries a non-empty map; otherwise mCourseNo stays "" and no timer runs.
            if (mapParam != null && !mapParam.isEmpty()) {
                mUnitNo = mIntentParams.get(IntentConfigKt.getINTENTKEY_UNIT_NO());
                mCourseNo = mIntentParams.get(IntentConfigKt.getINTENTKEY_COURSE_NO());
                mCourseType = mIntentParams.get(IntentConfigKt.getINTENTKEY_COURSE_TYPE());
                // A null course type becomes "", so performPart never sends a null "type".
                mCourseType = mCourseType == null ? "" : mCourseType;
                LogUtils.tag("TAG_LSY_onCreate").d(mIntentParams);
                startRecordTime();
                BuriedPointUtil.INSTANCE.addEventBuriedPoint("1000", "KC", mUnitNo, mCourseNo);
            }
            // Read outside the map check, so the route can reach Flutter even when no course
            // parameters are present.
            routeMap = (HashMap<String, Object>) this.getIntent().getSerializableExtra(IntentConfigKt.getEXTRA_INITIAL_ROUTE());
            LogUtils.i(routeMap);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //在manifest.xml里面要先配置android:configChanges的特殊属性
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Bar colours are updated before the superclass forwards the new configuration to Flutter;
        // the event is delivered only when the manifest declares the uiMode config change.
        checkNightMode(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    private void checkNightMode(Configuration newConfig) {
        // Masks uiMode down to its night bits, so other flags in the same int do not affect the
        // comparison.
        boolean isDarkMode = (newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        getUIMode(isDarkMode);
    }

    private void getUIMode(boolean isDarkMode) {
        // Dark mode gives dark grey status and navigation bars, light mode gives white ones; the
        // third argument is true only in light mode.
        StatusBarKt.immersive(this, isDarkMode ? Color.parseColor("#2d2d2d") : Color.parseColor("#ffffff"), isDarkMode ? false : true);
        this.getWindow().setNavigationBarColor(isDarkMode ? Color.parseColor("#2d2d2d") : Color.parseColor("#ffffff"));
    }


    @Override
    protected void onResume() {
        super.onResume();
        TalkingDataUtil.INSTANCE.bindActivity(this, "Flutter");
    }

    @Override
    protected void onStop() {
        super.onStop();
        TalkingDataUtil.INSTANCE.unbindActivity(this, "Flutter");
    }

    @Override
    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
        // The superclass registers the engine's plugins first; the channels below are then
        // attached to the same Dart executor.
        super.configureFlutterEngine(flutterEngine);
        methodChannelHandler = FlutterPluginMethodChannelHandler.create(flutterEngine.getDartExecutor(), FlutterConfig.METHOD_CHANNEL);
        methodChannel = methodChannelHandler.getMethodChannel();
        // From here on every Dart method call on METHOD_CHANNEL is delivered to onMethodCall in
        // this class.
        methodChannelHandler.setOnMethodHandlerCallBackListener(this);
        initEventChannel(flutterEngine.getDartExecutor().getBinaryMessenger());
    }

    private void initEventChannel(BinaryMessenger binaryMessenger) {
        //发送初始化路由给flutter端
        EventChannel routeChannel = new EventChannel(binaryMessenger, FlutterConfig.ROUTE_CHANNEL);
        routeChannel.setStreamHandler(new EventChannel.StreamHandler() {
            @Override
            public void onListen(Object arguments, EventChannel.EventSink events) {
                // When Dart starts listening, the route is sent after 250 ms through the decor
                // view, and only if the intent had a route map.
                if (events != null && routeMap != null) {
                    postDelayed(() ->
                            RouteSingleton.getSingleton().setInitRoute(events, routeMap), 250L);
                }
            }

            @Override
            public void onCancel(Object arguments) {
            }
        });

        //用于Flutter--Native之间的信息传递.
        EventChannel eventChannel = new EventChannel(binaryMessenger, FlutterConfig.EVENT_CHANNEL);
        eventChannel.setStreamHandler(new EventChannel.StreamHandler() {
            @Override
            public void onListen(Object arguments, EventChannel.EventSink events) {
                if (events != null) {
                    // Passes the sink to EventSingleton, which every recorder callback here later
                    // uses to push events to Flutter.
                    EventSingleton.getSingleton().onSendEvent(events);
                }
            }

            @Override
            public void onCancel(Object arguments) {
            }
        });
    }

    /**
     * 显示Toast
     *
     * @param message 显示信息
     */
    private void showToast(String message) {
        // The Toast.LENGTH_SHORT constant is passed as the duration.
        ToastNormal.makeText(this, message, Toast.LENGTH_SHORT);
    }

    private void startRecordTime() {
        //计时器
        timer = new Timer();
        // TimerTask runs on the Timer's own thread, not the UI thread; requestAddStudyProgress
        // switches the result back to the main thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Reports a minute of study only while this activity is in the foreground, so time
                // spent in the background is not counted.
                if (ActivityUtil.INSTANCE.isForeground(FlipFlutterPageActivity.this, getLocalClassName())) {
                    requestAddStudyProgress(getAddStudyProgressParams());
                }
            }
        }, delayTime, delayTime);
    }

    private JSONObject getAddStudyProgressParams() {
        JSONObject jsonObject = new JSONObject();
        // The request body carries only the course number, which is "" when the intent had no map.
        jsonObject.put("studyCourses", mCourseNo);
        return jsonObject;
    }


    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        String method = call.method;
        // Arguments are re-serialised to a JSON string with Gson, and become "" when Dart sent
        // none; the collect and progress cases parse this string.
        String arguments = null != call.arguments ? new Gson().toJson(call.arguments) : "";
        switch (method) {
            case "showToast":
                if (null != call.arguments) {
                    showToast(call.arguments.toString());
                }
                break;
            case "commonConfig":
                Map<String, Object> configInfo = new HashMap<>();
                // Always answers with the fixed environment "release".
                configInfo.put("env", "release");
                result.success(configInfo);
                break;
            case "startRecord": // 开始录音
                // Each start is also sent to the crash reporter as a caught exception, together
                // with the received arguments when present.
                CrashReport.postCatchedException(new RuntimeException("startRecord"));
                Object object = call.arguments;
                showToast("开始录音：" + GsonUtils.toJson(object));
                if (object != null) {
                    CrashReport.postCatchedException(new RuntimeException("参数接受::" + GsonUtils.toJson(object)));
                }

                // Removes the first and last characters of the argument's string form; for an
                // argument whose toString is "[Hello]" this gives "Hello".
                String sentence = object != null ? object.toString().substring(1, object.toString().length() - 1) : "";
                // File names are the current Unix time in seconds plus ".mp3", stored in the
                // "userDubData" cache folder that onDestroy empties.
                String fileName = String.format(Locale.CHINA, "%1$s.mp3", System.currentTimeMillis() / 1000);
                String mFilePath = FileUtil.INSTANCE.getAppCacheDir(this, "userDubData");
                // With no sentence the recorder is not started; after 200 ms Flutter is told that
                // recording started with false.
                if (TextUtils.isEmpty(sentence)) {
                    //延迟通知Flutter端开始录音
                    postDelayed(() -> {
                        EventSingleton.getSingleton().startRecord(false);
                    }, 200L);
                } else {
                    // The recorder is started; when it actually begins, onStartRecord sends
                    // startRecord(true) to Flutter.
                    TencentRecordInstance.getInstance(getLifecycle()).startRecord(sentence, fileName, mFilePath);
                }
                result.success(getCallBackMap());
                break;

            case "stopRecord": // 停止录音
                showToast("停止录音");
                if (TencentRecordInstance.getInstance(getLifecycle()).isRecording()) {
                    TencentRecordInstance.getInstance(getLifecycle()).stopRecord();
                }
                // Flutter learns whether this stop was a cancel, and the flag is then reset so the
                // next recording starts as a normal one.
                EventSingleton.getSingleton().stopRecord(isCancelRecord);
                isCancelRecord = false;
                result.success(getCallBackMap());
                break;


            case "dismissDialog":
                // Allows the back key to ask for the pause dialog again, since onKeyDown only does
                // so while this flag is false.
                isClickBack = false;
                result.success(getCallBackMap());
                break;
            case "onWillRender":
                result.success(getCallBackMap());
                break;
            case "cancelRecord"://取消录音
                // The flag is set only if a recording is running; stopping it then ends in a
                // recorder callback, and the later stopRecord call passes the flag on.
                if (TencentRecordInstance.getInstance(getLifecycle()).isRecording()) {
                    isCancelRecord = true;
                    TencentRecordInstance.getInstance(getLifecycle()).stopRecord();
                }
                result.success(getCallBackMap());
                break;
            case "onJumpFlippedReport":
                // goReporteActivity already finishes this activity; no reply is sent back to
                // Flutter.
                goReporteActivity();
                finish();
                break;
            case "addCollect":
                // Reads "word" from the JSON arguments and trims surrounding spaces before it is
                // sent to the collect endpoint.
                String correspondingWord = JSONObject.parseObject(arguments).getString("word").trim();
                JSONObject requestWordByWordParams = new JSONObject();
                requestWordByWordParams.put("word", correspondingWord);
                // 收藏接口
                requestCollectWordByWord(requestWordByWordParams, result);
                break;
            case "cancelCollect":
                String wordNo = JSONObject.parseObject(arguments).getString("wordNo");
                // An empty or missing wordNo only shows a toast and sends no reply.
                if (!TextUtils.isEmpty(wordNo)) {
                    JSONObject requestCancelCollectWordParams = new JSONObject();
                    JSONArray array = new JSONArray();
                    array.add(wordNo);
                    // The endpoint takes an array, but only the single given word number is put in
                    // it.
                    requestCancelCollectWordParams.put("wordNos", array);
                    // 取消收藏接口
                    requestUnCollectWord(requestCancelCollectWordParams, result);
                } else {
                    showToast("wordNo is not be empty!");
                }
                break;
            case "isCollected":
                String word = JSONObject.parseObject(arguments).getString("word").trim();
                // Looks the word up only in the local database, which the collect and uncollect
                // requests keep up to date; no network call is made.
                UnitWordsTab tabs = DBUtil.INSTANCE.getWordsByWord(word);
                JSONObject jsonObject = new JSONObject();
                int code = 0;
                String msg = "success";
                // Reply code 0 carries the word and wordNo with the word as message; code 1 means
                // the word is not stored.
                if (tabs == null) {
                    msg = "暂无该单词";
                    code = 1;
                } else {
                    jsonObject.put("word", tabs.getWord());
                    jsonObject.put("wordNo", tabs.getWordNo());
                    msg = tabs.getWord();
                }
                result.success(getCallBackMap(code, jsonObject, msg));
                break;
            case "updateStudyProgress":
                // The progress is saved locally in preferences and no reply is sent.
                updatePartStudyProgress(new Gson().fromJson(arguments, FlutterStudyProgressBean.class));
                break;
            case "resourceNotExist":
                showResourceNotExistDialog();
                break;
            case "performPart":
                LogUtil.INSTANCE.d(TAG, "performPart:" + call.arguments);
                StudyPartSuccessBean performBean = null;
                try {
                    LogUtil.INSTANCE.d(TAG, call.arguments);
                    // Converts the raw arguments to JSON and then into the bean, and adds the
                    // course type taken from the intent.
                    performBean = GsonUtils.fromJson(GsonUtils.toJson(call.arguments), StudyPartSuccessBean.class);
                    performBean.setCourseType(mCourseType);
                } catch (Exception e) {
                    // On a conversion error, code 1 with the exception text is sent back.
                    try {
                        showToast("参数转换出错101");
                        e.printStackTrace();
                        result.success(getCallBackMap(1, e.getMessage()));
                        break;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        result.success(getCallBackMap(1, e2.getMessage()));
                        break;
                    }
                }
                try {
                    requestPerformPart(performBean, result);
                } catch (Exception e) {
                    e.printStackTrace();
                    result.success(getCallBackMap(1, e.getMessage()));
                }
                break;
            case "reportException":
                if (null != call.arguments) {
                    String argument = new Gson().toJson(call.arguments);
                    FlutterExceptBean exceptBean = new Gson().fromJson(argument, FlutterExceptBean.class);
                    LogUtils.tag("TAG_LSY_onMethodCall_ERROR").d(exceptBean);
                    // The Dart stack trace becomes the message and the Dart error becomes the
                    // cause, so both appear in the crash report.
                    CrashReport.postCatchedException(new Exception(exceptBean.getTrack(), new Throwable(exceptBean.getError())));
                }
                break;
            case "onClose":
                // The reply is sent before the activity finishes, so Dart receives it while the
                // engine is still attached.
                result.success(getCallBackMap());
                finishAfterTransition();
                break;
            case "getCommonHeaders":
                // Passes the JSON content type and true to the shared header builder, so Dart
                // requests carry the same headers as native ones.
                Map headMap = HttpRequestUtil.INSTANCE.getHttpHeades("", "", "application/json", true);
                result.success(headMap);
                break;
            case "studyComplete":
                goReporteActivity();
                finish();
                break;
            default:
                break;
        }
    }

    private void showResourceNotExistDialog() {
        // The dialog cannot be cancelled and has only the re-download button, so leaving means
        // going to the download page.
        CustomDialog customDialog = new CustomDialog.Builder(this)
                .setTitle("提示")
                .setMessage("抱歉，当前音频路径未找到。为确保您正常使用，请重新下载资源!")
                .setPositiveButton("重新下载", (dialog, which) -> {
                    dialog.dismiss();
                    goResourceDownloadPage();
                    finish();
                })
                .isHiddenNegativeButton(true)
                .create();
        customDialog.setCancelable(false);
        customDialog.show();
    }

    private void goResourceDownloadPage() {
        // The unit folder and its download records are deleted only when routeMap names a unitPath
        // that exists on disk; in either case the app then goes to the download page.
        if (routeMap != null &&
                routeMap.get("unitPath") != null &&
                new File(String.valueOf(routeMap.get("unitPath"))).exists()) {
            FileUtil.INSTANCE.delete(String.valueOf(routeMap.get("unitPath")));
            // Deletes the LitePal download rows for the current mUnitNo so the download page
            // treats the unit as not downloaded.
            LitePal.deleteAll(UnitCourseDownloadResource.class, "unitNo = ?", mUnitNo);
        }
        Bundle bundle = new Bundle();
        // The original intent map is forwarded, so the download page gets the same unit and course
        // ids.
        bundle.putSerializable(IntentConfigKt.getINTENTKEY_MAPPARAM(), mIntentParams);
        RouteFactory.go("/flip/resourceDownload", bundle, null);
    }

    void updatePartStudyProgress(FlutterStudyProgressBean studyProgressBean) {
        LogUtils.i("studyProgressBean:" + GsonUtils.toJson(studyProgressBean));
        // Progress lives in one preferences JSON string, "{}" when nothing is saved, that maps a
        // part key to a map from position to progress bean.
        Map<String, Map<String, FlutterStudyProgressBean>> studyProgressDate =
                (Map<String, Map<String, FlutterStudyProgressBean>>) JSON.parse(
                        SharedPreferencesUtils.getString(this, SharedPreferencesUtils.SP_KEY_STUDY_PROGRESS, "{}"));
        // Key example: unitNo "U1", partNo "P2", partKey "read" gives "U1_P2_read"; at position 3
        // the bean is stored under the inner key "3".
        String beanKey = studyProgressBean.getUnitNo() + "_" + studyProgressBean.getPartNo() + "_" + studyProgressBean.getPartKey();
        // isEnd == 1 removes the whole part entry, so a finished part keeps no positions; any
        // other value adds or replaces the bean at its position.
        if (1 == studyProgressBean.isEnd()) {
            if (studyProgressDate.get(beanKey) != null) {
                studyProgressDate.remove(beanKey);
                LogUtil.INSTANCE.d("beanKey:" + beanKey);
            }
        } else {
            if (studyProgressDate.get(beanKey) == null) {
                HashMap<String, FlutterStudyProgressBean> partStudyProgressDate = new HashMap<>();
                partStudyProgressDate.put(studyProgressBean.getPosition() + "", studyProgressBean);
                studyProgressDate.put(beanKey, partStudyProgressDate);
            } else {
                studyProgressDate.get(beanKey).put(studyProgressBean.getPosition() + "", studyProgressBean);
            }
        }
        LogUtils.i("updatePartStudyProgress:" + GsonUtils.toJson(studyProgressDate));
        // The whole map is written back on every call, so the stored string always holds the
        // complete state.
        SharedPreferencesUtils.saveString(this, SharedPreferencesUtils.SP_KEY_STUDY_PROGRESS, GsonUtils.toJson(studyProgressDate));
    }

    void goReporteActivity() {
        // Requires mIntentParams to be non-null; it reads the literal key "unitNo", and the page
        // is opened before this activity finishes.
        RouteFactory.goFlipReportePage(mIntentParams.get("unitNo"), true);
        finish();
    }

    /**
     * 原生Native调用flutter方法。
     *
     * @param method 原生Native调用flutter方法名称。
     */
    private void nativeCallFlutter(String method) {
        // Results come back to methodChannelResult, where a Boolean reply updates isClickBack.
        methodChannel.invokeMethod(method, methodChannelResult);
    }

    /**
     * 原生Native调用flutter方法。
     *
     * @param method    原生Native调用flutter方法名称。
     * @param arguments 原生Native调用flutter方法所需要的参数。
     */
    private void nativeCallFlutter(String method, Object arguments) {
        methodChannel.invokeMethod(method, arguments, methodChannelResult);
    }


    /**
     * 将回传参数放入集合，键为“code”、“message”及“datas”
     */
    private HashMap getCallBackMap(int code, Object object, String msg) {
        // Sets all three keys, including "datas", on the shared map.
        callBackMap.put("code", code);
        callBackMap.put("message", msg);
        callBackMap.put("datas", object);
        return callBackMap;
    }

    private HashMap getCallBackMap(int code, String msg) {
        // Code and message are set, and "datas" is cleared so no earlier value is sent again.
        callBackMap.put("code", code);
        callBackMap.put("message", msg);
        callBackMap.put("datas", null);
        return callBackMap;
    }

    private HashMap getCallBackMap() {
        // Success reply: code 0 and message "success", on the same shared map.
        callBackMap.put("code", 0);
        callBackMap.put("message", "success");
        return callBackMap;
    }

    /**
     * 重点方法，这里实现了flutter执行结果回调接口
     */
    private final MethodChannel.Result methodChannelResult = new MethodChannel.Result() {
        /**
         * obj为Flutter回传参数
         * @param obj
         */
        @Override
        public void success(@Nullable Object obj) {
            Log.d(TAG, String.format(Locale.CHINA, "success: flutter回传参数: %1$s", obj));
            // Only a Boolean reply changes the back flag; this is how Flutter's answer to the
            // pause-dialog call decides whether the back key asks again.
            if (obj instanceof Boolean) {
                isClickBack = (Boolean) obj;
            }
        }

        /**
         * errorCode为Flutter执行错误code码
         * @param errorCode
         * @param errorMessage
         * @param errorDetails
         */
        @Override
        public void error(@NonNull String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {
            Log.d(TAG, String.format(Locale.CHINA, "error: flutter回传参数: %1$s", errorCode));
        }

        @Override
        public void notImplemented() {
            Log.d(TAG, "notImplemented: flutter回传参数");
        }
    };


    @Override
    public void onStartRecord() {
        // Recorder callbacks may come from another thread, so the event is sent on the UI thread.
        runOnUiThread(() -> EventSingleton.getSingleton().startRecord(true));
    }

    @Override
    public void onRecordFailed(String msg) {
        runOnUiThread(() -> {
            // Stops the scoring engine directly; Flutter hears of the stop 0.3 s later.
            SkEgnManager.getInstance(this).stopRecord();
            //延迟0.3s通知Flutter端停止录音
            boolean wasCancelRecord = isCancelRecord;
            postDelayed(() -> EventSingleton.getSingleton().stopRecord(wasCancelRecord), 300L);
            isCancelRecord = false;
        });
    }

    private void sendEvaluationDataError(int error) {
        LogUtils.tag("TAG_LSY_sendEvaluationDataError").d("error");
        runOnUiThread(() -> EventSingleton.getSingleton().sendEvaluationError(error));
    }

    private void sendEvaluationDataError(String msg) {
        LogUtils.tag("TAG_LSY_sendEvaluationDataError").d(msg);
        runOnUiThread(() -> EventSingleton.getSingleton().sendEvaluationError(msg));
    }

    @Override
    public void showEndOfSpeech() {
        LogUtils.tag("TAG_LSY_showEndOfSpeech").d("over");
        // End of speech stops a running recording; the scored result then arrives through
        // showEvaluationData.
        if (TencentRecordInstance.getInstance(getLifecycle()).isRecording()) {
            TencentRecordInstance.getInstance(getLifecycle()).stopRecord();
        }
        isCancelRecord = false;
    }

    @Override
    public void showEvaluationData(RecordSetting recordSetting, String sentenceResult) {
        // Parses the scoring JSON into SentenceResult before it is handed to Flutter.
        SentenceResult sentenceResultBean = GsonUtils.fromJson(sentenceResult, SentenceResult.class);
        downLoadAudio(recordSetting, sentenceResultBean);
    }

    @Override
    public void showError(String msg) {
        LogUtils.tag("TAG_LSY_showError").d("error");
        // Shows the message, stops the recorder, and tells Flutter to cancel after 150 ms, all
        // from the UI thread.
        runOnUiThread(() -> {
            showToast(msg);
            TencentRecordInstance.getInstance(getLifecycle()).stopRecord();
            postDelayed(() -> {
                EventSingleton.getSingleton().cancelRecord();
            }, 150L);
        });
    }

    @Override
    public void showVolumeChanged(int volume) {
    }

    private void downLoadAudio(RecordSetting recordSetting, SentenceResult sntResult) {
        // Debug builds only: shows the engine type and the calculated score in a long toast.
        if (AppUtil.INSTANCE.isDebug()){
            String toastContent =  "计算得分：" + TencentSourceUtil.INSTANCE.calculateSource(sntResult)
                    + "\n建议分数："+sntResult.getResult().getSuggestedScore()
                            +"\n 完整度：" + sntResult.getResult().getPronCompletion()
                            +"，准确度："+sntResult.getResult().getPronAccuracy()
                            +"，流利度："+sntResult.getResult().getPronFluency();
            for (SentenceResult.Word word:sntResult.getResult().getWords()) {
                toastContent +="\n-->【"+word.getWord()+"】：准确度："+word.getScores().getOverall()+",流利度："+word.getScores().getPronunciation();
            }

            ToastUtils.showLongToast("打分引擎："+recordSetting.getCoreProvideType()+
                    "\n本次录音得分："+TencentSourceUtil.INSTANCE.calculateSource(sntResult));
        }
        // After 200 ms Flutter receives the full file path, recording folder plus "/" plus file
        // name, together with the parsed result.
        postDelayed(() ->
                        runOnUiThread(() -> {
                                    EventSingleton.getSingleton().showEvaluation(recordSetting.getRecordFilePath() + "/" + recordSetting.getRecordName(), sntResult);
                                }
                        ), 200L);

    }

    @Override
    protected void onDestroy() {
        // Teardown runs in order inside one try; if a step throws, only "销毁失败" is logged and the
        // remaining steps, super.onDestroy included, do not run.
        try {
            if (timer != null) {
                // Cancelled first, so no further one-minute report starts after teardown.
                timer.cancel();
                timer = null;
            }
            AppManager.INSTANCE.removeActivity(this);
            // Disposing cancels pending requests, so their callbacks never reply to Flutter or
            // touch views after destruction.
            disposables.dispose();
            // Closing tracking event "1001", matching the "1000" event sent in onCreate.
            BuriedPointUtil.INSTANCE.addEventBuriedPoint("1001", "KC", mUnitNo, mCourseNo);
            getFlutterEngine().getDartExecutor().onDetachedFromJNI();
            //隐藏软键盘
            hideSoftKeyBoard();
            //释放语音引擎
            TencentRecordInstance.getInstance(getLifecycle()).releaseNaviteRecod();
            //移除录音监听
            TencentRecordInstance.getInstance(getLifecycle()).removeListener(this);
            //删除评测录音音频
            FileUtil.INSTANCE.deleteDirectoryFiles(FileUtil.INSTANCE.getAppCacheDir(this, "userDubData"));
            // The superclass runs last, after the recorder is released and the recording folder is
            // emptied.
            super.onDestroy();
        } catch (Exception e) {
            LogUtil.INSTANCE.e("销毁失败");
        }
    }

    /**
     * 客户端监听返回键，统一跳到flutter去处理
     *
     * @param keyCode 按下的键
     * @param event   事件内容
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed; Flutter decides whether to leave, and the activity
        // closes only through calls such as onClose.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LogUtils.i("KEY_BACK", String.format(Locale.CHINA, "可否返回: %1$s", isClickBack));
            // While the flag is true, further back presses do nothing until dismissDialog or a
            // Boolean reply sets it false again.
            if (!isClickBack) {
                runOnUiThread(() -> {
                    postDelayed(() -> {
                        nativeCallFlutter(FlutterConfig.CALL_FLUTTER_PAUSE_DIALOG, "");
                    }, 200L);
                });
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void requestAudioFocus() {
        try {
            mAm.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void abandonAudioFocus() {
        try {
            mAm.abandonAudioFocus(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求生成学习报告
     */
    private void requestGReport(StudyReportBean studyReportBean, MethodChannel.Result result) {
        addDisposable(baseRetrofitApi.getRenerateReport(HttpRequestUtil.INSTANCE.
                        getRequestBodyForJson(requestGenerateReportParams(studyReportBean)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Replies code 0 on success, otherwise the server status parsed to an int; the
                    // native report page opens afterwards either way when isShowNativeReport is
                    // set.
                    if (response.isSuccess()) {
                        result.success(getCallBackMap(0, response.getMessage()));
                    } else {
                        result.success(getCallBackMap(AppUtil.INSTANCE.parseInt(response.getStatus()), response.getMessage()));
                    }
                    if (studyReportBean.isShowNativeReport()) {
                        goReporteActivity();
                    }
                }, throwable -> {
                    // A network failure still replies code 1 and still opens the native report
                    // when isShowNativeReport asks for it, then shows the network error toast.
                    result.success(getCallBackMap(1, getString(com.zalravia.common.R.string.net_error)));
                    if (studyReportBean.isShowNativeReport()) {
                        goReporteActivity();
                    }

                    TipVIewKt.showToast(FlipFlutterPageActivity.this, getString(com.zalravia.common.R.string.net_error), Toast.LENGTH_SHORT);
                }));
    }

    private JSONObject requestGenerateReportParams(StudyReportBean studyReportBean) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("unitNo", studyReportBean.getUnitNo());
        jsonObject.put("unitScore", studyReportBean.getUnitScore());
        // The whole report bean is also sent as a JSON string alongside the unit number and score.
        jsonObject.put("studyReportJson", new Gson().toJson(studyReportBean));
        return jsonObject;
    }

    private void requestPerformPart(StudyPartSuccessBean studyPartSuccessBean, MethodChannel.Result result) {
        addDisposable(baseRetrofitApi.getPerformPart(HttpRequestUtil.INSTANCE.
                        getRequestBodyForJson(getPerformPartParams(studyPartSuccessBean)))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                    // Any response that arrives is answered with code 0 and the server message;
                    // only a thrown error gives code 1.
                    result.success(getCallBackMap(0, response.getMessage()));
                }, e -> {
                    result.success(getCallBackMap(1, e.getMessage()));
                }));
    }


    /**
     * 请求收藏单词
     */
    private void requestCollectWordByWord(JSONObject jsonObject, MethodChannel.Result result) {
        addDisposable(baseRetrofitApi.getCollectWordByWord(HttpRequestUtil.INSTANCE.
                        getRequestBodyForJson(jsonObject))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                    // The reply's datas are converted with fastjson's toJSON so they reach Dart as
                    // a map, and the word is then cached locally for isCollected.
                    result.success(getCallBackMap(0, JSONObject.toJSON(response.getDatas()), response.getMessage()));
                    DBUtil.INSTANCE.addWordsTab(response.getDatas());
                }, e -> {
                    result.success(getCallBackMap(1, e.getMessage()));
                }));
    }

    /**
     * 请求取消收藏单词
     */
    private void requestUnCollectWord(JSONObject jsonObject, MethodChannel.Result result) {
        addDisposable(baseRetrofitApi.getCancelCollectWord(HttpRequestUtil.INSTANCE.
                        getRequestBodyForJson(jsonObject))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                    result.success(getCallBackMap(0, response.getMessage()));
                    // Removes the local row for the first, and only, word number in the request
                    // array.
                    DBUtil.INSTANCE.deleteWordsTab(jsonObject.getJSONArray("wordNos").get(0).toString());
                }, e -> {
                    result.success(getCallBackMap(1, e.getMessage()));
                }));
    }

    private JSONObject getPerformPartParams(StudyPartSuccessBean studyPartSuccessBean) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("unitNo", studyPartSuccessBean.getUnitNo());
        jsonObject.put("partNo", studyPartSuccessBean.getPartNo());
        jsonObject.put("partScore", studyPartSuccessBean.getPartScore());
        jsonObject.put("partElapsedTime", studyPartSuccessBean.getPartElapsedTime());
        jsonObject.put("partKeys", studyPartSuccessBean.getPartKey());
        jsonObject.put("type", studyPartSuccessBean.getCourseType());
        // Report data is sent as a JSON string when present, and otherwise as an explicit null.
        if (studyPartSuccessBean.getStudyReportJson() != null) {
            jsonObject.put("studyReportJson", new Gson().toJson(studyPartSuccessBean.getStudyReportJson()));
        } else {
            jsonObject.put("studyReportJson", null);
        }
        return jsonObject;
    }


    private void requestAddStudyProgress(JSONObject jsonObject) {
        addDisposable(baseRetrofitApi.getReportStudySituation(HttpRequestUtil.INSTANCE.
                        getRequestBodyForJson(jsonObject))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                    StudyProgressDatas studyProgressDatas = response.getDatas();
                    if (studyProgressDatas != null) {
                        // A null flag counts as 0; only a value of 1 shows the top tip view on the
                        // main thread.
                        boolean needShowTop = 1 == (studyProgressDatas.getDakaFlag() == null ? 0 : studyProgressDatas.getDakaFlag());
                        if (needShowTop) {
                            StudyTipView.INSTANCE.showTopTipView(FlipFlutterPageActivity.this);
                        }
                    }
                }, e -> {
                    LogUtils.i(e.getMessage());
                }));
    }


    private void addDisposable(Disposable... disposable) {
        // After onDestroy has disposed the container, a later request is disposed at once.
        disposables.addAll(disposable);
    }

    /**
     * 此方法能保证view在非ui线程仍然能正常运行handlerTimer相关方法
     * callback 如果传递是一个具体的runnable，则表示清除这callback的事件
     * 如果传递null：表示清除之前发送所有runnable事件
     *
     * @param callback
     */
    private boolean removeCallback(Runnable callback) {
        boolean result = false;
        View decorView = getWindow().getDecorView();
        // Returns false when no decor view exists and nothing was removed.
        if (decorView != null) {
            result = decorView.removeCallbacks(callback);
        }
        return result;
    }

    /**
     * 此方法能保证view在非ui线程仍然能正常运行handlerTimer相关方法
     *
     * @param action      回调函数
     * @param delayMillis 延迟时间
     * @return 是否发送延迟
     */
    private boolean postDelayed(Runnable action, Long delayMillis) {
        boolean result = false;
        View decorView = getWindow().getDecorView();
        if (decorView != null) {
            // Runs the action on the UI thread through the decor view after the delay; the Long is
            // unboxed here, and false is returned when there is no decor view.
            result = decorView.postDelayed(action, delayMillis);
        }
        return result;
    }

    // 隐藏软键盘
    void hideSoftKeyBoard() {
        //获取当前Activity中获得焦点的View
        View view = this.getCurrentFocus();
        // 从系统服务中获取软键盘管理工具
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //软件盘处于显示状态，自动隐藏
        if (view != null && inputMethodManager != null && isSoftShowing()) {
            // The keyboard is hidden only when a view has focus, the service exists and
            // isSoftShowing reports the keyboard as visible.
            LogUtil.INSTANCE.d("hideSoftKeyBoard");
            inputMethodManager.hideSoftInputFromWindow(
                    view.getWindowToken(),
                    0
            );
        }

    }

    //判断软键盘是否显示
    Boolean isSoftShowing() {
        //获取当前屏幕的高度
        int screenHeight = this.getWindow().getDecorView().getHeight();
        //创建一个Rect对象，用于存储窗口的可视区域（屏幕- 软件盘）
        Rect rect = new Rect();
        // The visible frame excludes the area covered by the keyboard; with a 1920 px tall decor
        // view the limit is 1280, so a visible bottom at 1100 counts as showing.
        this.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        //判断软键盘是否显示
        //如果屏幕高度的2/3大于可视区域的底部坐标即为显示
        return ((screenHeight * 2 / 3) > rect.bottom);
    }

}
