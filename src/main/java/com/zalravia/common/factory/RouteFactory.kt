/*
 * Routes the app's screen changes through ARouter. Each go method builds a postcard for a fixed or
 * caller-given path, adds extras, and navigates from the current activity, or from the application
 * context when there is none. Caller paths first pass through redirectUrl. goPageWithScheme also
 * parses a full URI into a bundle of query parameters and handles tab switches, external-browser
 * links and web addresses before routing. Most methods only print exceptions, so a failed
 * navigation leaves the user on the current screen. Where InitException is caught, initARoute runs
 * and the navigation is retried once.
 */
package com.zalravia.common.factory

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import com.alibaba.android.arouter.exception.InitException
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.zalravia.common.CommonApplication
import com.vo.common.BaseApplication
import com.zalravia.common.config.RouteConfig
import com.zalravia.common.R
import com.zalravia.common.bean.LrcBean
import com.zalravia.common.bean.Result
import com.zalravia.common.config.ApiConfig
import com.zalravia.common.config.ENGINE_ID
import com.zalravia.common.config.EXTRA_CACHED_ENGINE_ID
import com.zalravia.common.config.EXTRA_DESTROY_ENGINE_WITH_ACTIVITY
import com.zalravia.common.config.EXTRA_INITIAL_ROUTE
import com.zalravia.common.config.INTENTKEY_IS_SWITCH_ACCOUNT_FROM_BUY_VIP
import com.zalravia.common.config.INTENTKEY_MAPPARAM
import com.zalravia.common.config.INTENTKEY_PARAM
import com.zalravia.common.config.INTENTKEY_REQUEST_LOGIN
import com.zalravia.common.config.INTENTKEY_SHOWPOP
import com.zalravia.common.config.INTENTKEY_SYS_FORMPUSH
import com.zalravia.common.config.INTENTKEY_SYS_TASKID
import com.zalravia.common.config.INTENTKEY_TITLE
import com.zalravia.common.config.INTENTKEY_TYPE
import com.zalravia.common.config.INTENTKEY_UNIT_NO
import com.zalravia.common.config.INTENTKEY_URL
import com.zalravia.common.config.INTENTKEY_WEB_VIP_SOURCE
import com.zalravia.common.http.observable.FRxCompose
import com.zalravia.common.http.observable.HttpObservable
import com.zalravia.common.service.LoungerStudyReportService
import com.zalravia.common.service.VOStudyReportService
import com.zalravia.common.util.ActivityUtil
import com.zalravia.common.util.AppManager
import com.zalravia.common.util.AppUtil
import com.zalravia.common.util.LogUtil
import com.zalravia.common.util.showToast
import com.zalravia.library_model.bean.LanrenMarkInfoDatas
import com.zalravia.library_model.enums.MainBottomNavigationType
import com.zalravia.library_model.eventbus.EventChangeMainTab
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.jvm.JvmStatic

/**
 *
 *      描述：跳转工厂类
 */

object RouteFactory {

    /**
     * Log tag used only by goPageWithScheme when it logs the parsed scheme and path.
     */
    private const val TAG = "RouteFactory:"

    /**
     * Extra key under which goPageWithScheme nests its bundle of query parameters. The target
     * screen reads that one nested bundle rather than top-level extras.
     */
    const val SCHEME_OPTIONS = "options"

    /**
     * 跳转页面入口（无参）
     */
    @JvmStatic
    fun go(path: String) {
        // The path is rewritten before building, so a caller passing /go/web lands on /flip/web.
        // An empty path shows a toast and yields an empty route.
        val route = redirectUrl(path)
        try {
            // Navigating from the current activity keeps the new screen in the same task. With no
            // activity, the application context is used instead.
            ARouter.getInstance().build(route)
                .navigation(ActivityUtil.getCurrentActivity() ?: CommonApplication.getApplicationContext())
        } catch (e: Exception) {
            // Failures are only printed, and the caller gets no signal.
            e.printStackTrace()
        }
    }

    /**
     * 跳转页面入口（无参）
     * navCallback 不管跳转成功还是失败，在这里都会返回回调
     */
    @JvmStatic
    fun go(path: String, navCallback: NavCallback?) {
        val route = redirectUrl(path)
        try {
            // Outcomes that ARouter itself reports, such as a lost route, reach navCallback.
            // Exceptions thrown out of navigation are still only printed.
            ARouter.getInstance().build(route)
                .navigation(ActivityUtil.getCurrentActivity() ?: CommonApplication.getApplicationContext(), navCallback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 跳转页面入口（有参）
     */
    fun go(path: String, bundle: Bundle?) {
        val route = redirectUrl(path)
        try {
            // The bundle is attached as the postcard's extras, so its keys are read directly by
            // the target screen.
            ARouter.getInstance().build(route)
                .with(bundle)
                .navigation(ActivityUtil.getCurrentActivity() ?: CommonApplication.getApplicationContext())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 跳转页面入口（有参）
     * navCallback 不管跳转成功还是失败，在这里都会返回回调
     *
     */
    @JvmStatic
    fun go(path: String, bundle: Bundle?, navCallback: NavCallback?) {
        val route = redirectUrl(path)
        // ARouter is initialized with the application context on every call, before the route is
        // built. The other go overloads do not do this.
        ARouter.init(CommonApplication.getApplicationContext())
        try {
            ARouter.getInstance().build(route)
                .with(bundle)
                .navigation(ActivityUtil.getCurrentActivity() ?: CommonApplication.getApplicationContext(), navCallback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 跳转页面入口（有参）
     */
    @JvmStatic
    fun goPageWithScheme(routepath: String, callBack: NavCallback? = null) {
        // An empty path shows a long toast and returns before any parsing.
        if (TextUtils.isEmpty(routepath)) {
            Toast.makeText(
                CommonApplication.getApplicationContext(), "路由地址为空~",
                Toast.LENGTH_LONG
            ).show()
            return
        }
        // route is a var because the askDetail branch below may rewrite it.
        var route = redirectUrl(routepath)
        LogUtil.d("route:$route")
        // Any route starting with http, such as an https address, opens in the in-app web screen
        // with an empty title instead of going to ARouter.
        if (route.startsWith("http") || route.startsWith("https")) {
            goWeb(route, "")
            return
        }
        var uri = Uri.parse(route)
        if (uri == null) {
            Toast.makeText(
                CommonApplication.getApplicationContext(), "uri地址为空~",
                Toast.LENGTH_LONG
            ).show()
            return
        }
        val scheme = uri.scheme
        val host = uri.path
        val names = uri.queryParameterNames
        Log.i(TAG, "scheme : " + scheme + ", path : " + host)

        val bundle = Bundle()
        // Each query parameter is copied as a string, so id=3 becomes "3". For a repeated name,
        // getQueryParameter returns only the first value.
        if (!names.isEmpty()) {
            for (i in names) {
                bundle.putString(i, uri.getQueryParameter(i))
            }
        }
        // Paths under /tab open no screen. They post a tab-change event through changeMainTab, and
        // the collected bundle is dropped.
        if (host != null && host.startsWith("/tab")) {
            changeMainTab(host)
            return
        }
        // A /go/browser path opens its url parameter in an external app via ACTION_VIEW. Nothing
        // happens when there is no current activity, and a missing url gives an empty Uri.
        if (host != null && host.contains("/go/browser")) {
            val url = uri.getQueryParameter("url")
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url ?: ""))
            ActivityUtil.getCurrentActivity()?.let {
                try {
                    it.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return
        }
        if (scheme != null && host != null &&
            TextUtils.equals(host, "/go/askDetail")
        ) {
            // For schemes starting with fz, the ask-detail path is swapped for its /flip form and
            // re-parsed. Navigation then uses the new path, while the bundle keeps the same query
            // parameters.
            if (scheme.startsWith("fz")) {
                route = route.replace("/go/askDetail", "/flip/askDetail")
                uri = Uri.parse(route)
            }
        }
        if (uri.getQueryParameter("routeFlag") != null &&
            "newTermInfo" == uri.getQueryParameter("routeFlag")) {
            uri = Uri.parse(route)
        }

        // The radio detail path needs radioNoList. When that parameter is absent or empty, the
        // single radioNo is stored under that key, so radioNo=7 with no list gives
        // radioNoList="7".
        if (null != scheme && null != host && TextUtils.equals(host, "/go/redioDetail")) {
            var radioNo = uri.getQueryParameter("radioNo")
            var radioNoList = uri.getQueryParameter("radioNoList")
            if (TextUtils.isEmpty(radioNoList)) {
                bundle.putString("radioNoList", radioNo)
            }
        }

        //添加默认参数
        bundle.putString(INTENTKEY_SYS_FORMPUSH, "1")

        try {
            // If the caller supplies no callback, a default one ignores arrival. It shows the
            // update prompt when the route is lost, meaning no screen is registered for that path.
            val navCallback = callBack ?: object : NavCallback() {
                override fun onArrival(postcard: Postcard?) {

                }

                override fun onLost(postcard: Postcard) {
                    showToast("请更新新版本哦")
                }
            }
            try {
                // The build uses the Uri, so ARouter looks up the route by its path. The bundle
                // goes under SCHEME_OPTIONS, and for every scheme route it includes
                // INTENTKEY_SYS_FORMPUSH set to "1".
                ARouter.getInstance()
                    .build(uri)
                    .withBundle(SCHEME_OPTIONS, bundle)
                    .navigation(ActivityUtil.getCurrentActivity() ?: CommonApplication.getApplicationContext(), navCallback)
            } catch (e: InitException) {
                // If ARouter was not initialized, it is initialized and the same navigation is
                // retried once. A second failure falls to the outer catch.
                initARoute()
                ARouter.getInstance()
                    .build(uri)
                    .withBundle(SCHEME_OPTIONS, bundle)
                    .navigation(ActivityUtil.getCurrentActivity() ?: CommonApplication.getApplicationContext(), navCallback)
            }
        } catch (e: Exception) {
            // Any other failure re-initializes ARouter for later calls and shows the update
            // prompt.
            initARoute()
            showToast("请更新新版本哦")
            e.printStackTrace()
        }
    }

    /**
     * Every occurrence of /go/web becomes /flip/web, so /go/web?url=a gives /flip/web?url=a, and
     * other paths are returned unchanged. An empty path shows a toast and returns an empty string.
     */
    fun redirectUrl(path: String) : String {
        if (TextUtils.isEmpty(path)) {
            Toast.makeText(
                CommonApplication.getApplicationContext(), "路由地址为空~",
                Toast.LENGTH_LONG
            ).show()
            return ""
        }
        return path.replace("/go/web", "/flip/web")
    }

    /**
     * 回到启动页并结束当前进程
     */
    fun goSplash() {
        try {
            // All tracked activities are finished, and the splash screen starts in a new, cleared
            // task. Then the process is killed, so the app comes back from a fresh state.
            AppManager.finishAllActivity()
            ARouter.getInstance().build("/go/splash").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation()
            Process.killProcess(Process.myPid())
            System.exit(10)
        } catch (e: InitException) {
            // On InitException, ARouter is initialized and the same restart sequence runs.
            initARoute()
            AppManager.finishAllActivity()
            ARouter.getInstance().build("/go/splash").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation()
            Process.killProcess(Process.myPid())
            System.exit(10)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike go(), these fixed-route helpers call navigation() with no context and skip
     * redirectUrl.
     */
    fun goMain() {
        try {
            ARouter.getInstance().build("/go/main").navigation()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun goStudy() {
        try {
            ARouter.getInstance()
                .build("/go/customizationStudy")
                .navigation();
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Opens the level screen with is_custom set to true.
     */
    fun goLevel() {
        try {
            ARouter.getInstance()
                .build("/go/level")
                .withBoolean("is_custom",true)
                .navigation();
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     *  底部tab栏跳转
     */
    fun changeMainTab(path: String) {
        // An empty path posts nothing. An unmatched path such as /tab/other falls back to the HOME
        // event.
        if (path.length > 0) {
            var tabinfo = EventChangeMainTab(MainBottomNavigationType.HOME)
            when (path) {
                "/tab/planningStudyTab" -> {
                    tabinfo = EventChangeMainTab(MainBottomNavigationType.PLANNING)
                }
                "/tab/systemStudyTab" -> {
                    tabinfo = EventChangeMainTab(MainBottomNavigationType.COURSE)
                }
                "/tab/mineTab" -> {
                    tabinfo = EventChangeMainTab(MainBottomNavigationType.MINE)
                }
            }
            // The event is posted rather than navigated, so only subscribers to EventChangeMainTab
            // react to it.
            EventBusFactoty.post(tabinfo)
        }
    }

    @JvmStatic
    fun goFlipReportePage(
        unitNo: String?,
        showPop: Boolean?
    ) {
        try {
            // Passes the unit number and the popup flag to the report screen under their intent
            // keys.
            ARouter.getInstance()
                .build("/flip/report")
                .withString(INTENTKEY_UNIT_NO, unitNo)
                .withBoolean(INTENTKEY_SHOWPOP,showPop!!)
                .navigation(ActivityUtil.getCurrentActivity() ?: CommonApplication.getApplicationContext())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun goLessonInterest(
        isVideo: Boolean,
        unitNo: String?,
    ) {
        try {
            // isVideo chooses between the video and audio interest routes. Both take the same unit
            // number extra.
            ARouter.getInstance()
                .build(if(isVideo) "/go/lessonInterestVideo" else "/go/lessonInterestAudio")
                .withString(INTENTKEY_UNIT_NO, unitNo)
                .navigation(ActivityUtil.getCurrentActivity() ?: CommonApplication.getApplicationContext())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun goRepeatRead(lrcBean: LrcBean?) {
        // The bean travels as a Serializable under INTENTKEY_PARAM, so LrcBean has to stay
        // serializable for this call to compile.
        try {
            ARouter.getInstance()
                .build("/flip/repeatRead")
                .withSerializable(INTENTKEY_PARAM, lrcBean)
                .navigation(ActivityUtil.getCurrentActivity() ?: CommonApplication.getApplicationContext())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 跳转登录页面
     */
    fun goLogin(isChangeUserAccountFromBuyVip: Boolean? = false) {
        try {
            // The app with this fixed kids package name uses a separate login screen. It skips
            // stopping services and finishing activities.
            if(CommonApplication.getApplicationContext().packageName == "com.zalravia.kids") {
                ARouter.getInstance()
                    .build("/go/kidsLogin")
                    .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .navigation()
            } else {
                //停止学习报告服务
                val studyReportServiceIntent = Intent(AppManager.currentActivity(), LoungerStudyReportService::class.java)
                // Both study report services are stopped through the current activity before
                // login. With no current activity, the stop calls are skipped.
                AppManager.currentActivity()?.stopService(studyReportServiceIntent)
                val voStudyReportServiceIntent = Intent(AppManager.currentActivity(), VOStudyReportService::class.java)
                AppManager.currentActivity()?.stopService(voStudyReportServiceIntent)

                // Only an explicit false finishes all activities. true or null leaves the back
                // stack in place.
                if(isChangeUserAccountFromBuyVip == false) {
                    AppManager.finishAllActivity()
                }

                // The Flip program (its own application is a FlipAppContext, not the main program's BaseApplication) logs in on its own screen.
                ARouter.getInstance()
                    .build(if (CommonApplication.getApplicationContext() is BaseApplication) "/go/login" else RouteConfig.F_LOGIN_WECHAT_ROUTE)
                    .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .withBoolean(INTENTKEY_REQUEST_LOGIN,true)
                    .withBoolean(INTENTKEY_IS_SWITCH_ACCOUNT_FROM_BUY_VIP,isChangeUserAccountFromBuyVip == true)
                    .navigation()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 有参跳转webview;
     */
    @JvmStatic
    fun goWeb(bundle: Bundle?) {
        try {
            // The caller's bundle must carry the web screen's own keys, such as INTENTKEY_URL,
            // since no extras are added here.
            ARouter.getInstance()
                .build("/flip/web").with(bundle)
                .navigation(ActivityUtil.getCurrentActivity() ?: CommonApplication.getApplicationContext())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 有参跳转webview;
     */
    @JvmStatic
    fun goWeb(url: String? = "", title: String? = "") {
        try {
            // A null url or title is passed through as it is. These web helpers skip redirectUrl
            // because their route is fixed.
            ARouter.getInstance()
                .build("/flip/web")
                .withString(INTENTKEY_URL,url)
                .withString(INTENTKEY_TITLE,title)
                .navigation(ActivityUtil.getCurrentActivity() ?: CommonApplication.getApplicationContext())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 有参跳转webview;
     */
    @JvmStatic
    fun goWeb(url: String?, title: String?,source: String?) {
        try {
            // Same as the two-argument overload, plus INTENTKEY_WEB_VIP_SOURCE for the web screen.
            ARouter.getInstance()
                .build("/flip/web")
                .withString(INTENTKEY_URL,url)
                .withString(INTENTKEY_TITLE,title)
                .withString(INTENTKEY_WEB_VIP_SOURCE,source)
                .navigation(ActivityUtil.getCurrentActivity() ?: CommonApplication.getApplicationContext())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 有参跳转webview;
     */
    @JvmStatic
    fun goWeb(url: String?) {
        try {
            ARouter.getInstance()
                .build("/flip/web")
                .withString(INTENTKEY_URL,url)
                .navigation(ActivityUtil.getCurrentActivity() ?: CommonApplication.getApplicationContext())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 问答
     */
    fun goSysQuestionAsk(taskId: String?, type: Int) {
        try {
            // The task id and question type go under INTENTKEY_SYS_TASKID and INTENTKEY_TYPE.
            ARouter.getInstance()
                .build("/go/lanrenQuestionAsk")
                .withInt(INTENTKEY_TYPE, type)
                .withString(INTENTKEY_SYS_TASKID, taskId)
                .navigation(ActivityUtil.getCurrentActivity() ?: CommonApplication.getApplicationContext())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 问答
     * navCallback 不管跳转成功还是失败，在这里都会返回回调
     */
    fun goSysQuestionAsk(taskId: String?, type: Int, navCallback: NavCallback?) {
        try {
            // Same extras as the overload above. Lost or arrived outcomes are reported to
            // navCallback.
            ARouter.getInstance()
                .build("/go/lanrenQuestionAsk")
                .withInt(INTENTKEY_TYPE, type)
                .withString(INTENTKEY_SYS_TASKID, taskId)
                .navigation(ActivityUtil.getCurrentActivity() ?: CommonApplication.getApplicationContext(),navCallback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun goQuestionAsk(unitNo: String?) {
        try {
            ARouter.getInstance()
                .build("/flip/flippedQuestionAsk")
                .withString(INTENTKEY_UNIT_NO, unitNo)
                .navigation(ActivityUtil.getCurrentActivity() ?: CommonApplication.getApplicationContext())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 跳转Flutter页面
     */
    fun goFlutter(routeMap: HashMap<*, *>?, intentParams: HashMap<*, *>?, startCacheEngine : Boolean, navCallback: NavCallback?) {
        try {
            // The initial route map and the extra params both travel as Serializable HashMaps, so
            // their entries must be serializable for the intent to carry them.
            val post = ARouter.getInstance()
                .build("/flutter/AiFlutterpage")
                .withSerializable(EXTRA_INITIAL_ROUTE, routeMap)
                .withSerializable(INTENTKEY_MAPPARAM, intentParams)
            // With startCacheEngine, the page attaches to the cached engine identified by
            // ENGINE_ID. Otherwise it asks for its engine to be destroyed together with the
            // activity.
            if (startCacheEngine) {
                post.withString(EXTRA_CACHED_ENGINE_ID, ENGINE_ID)
            } else {
                post.withBoolean(EXTRA_DESTROY_ENGINE_WITH_ACTIVITY, true)
            }
            post.navigation(ActivityUtil.getCurrentActivity() ?: CommonApplication.getApplicationContext(),navCallback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 跳转Flutter页面
     */
    fun goFlipFlutter(routeMap: HashMap<*, *>?, intentParams: HashMap<*, *>?, startCacheEngine : Boolean, navCallback: NavCallback?) {
        try {
            // Same as goFlutter except for the route path.
            val post = ARouter.getInstance()
                .build("/flutter/flutterpage")
                .withSerializable(EXTRA_INITIAL_ROUTE, routeMap)
                .withSerializable(INTENTKEY_MAPPARAM, intentParams)
            if (startCacheEngine) {
                post.withString(EXTRA_CACHED_ENGINE_ID, ENGINE_ID)
            } else {
                post.withBoolean(EXTRA_DESTROY_ENGINE_WITH_ACTIVITY, true)
            }
            post.navigation(ActivityUtil.getCurrentActivity() ?: CommonApplication.getApplicationContext(),navCallback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     *  跳转主页面（先请求初始化数据，无论成功与否都会跳转）
     */
    fun goLanrenMainPage(pos : Int, navCallback: NavCallback?){
        // The tab position goes into the bundle before the request, so both success and error
        // carry it.
        val bundle = Bundle()
        bundle.putInt("Tab_Position",pos)
        // The init request posts an empty JSON object, and the result is observed on the main
        // thread because navigation follows.
        HttpObservable.post(ApiConfig.instance.API_System_init, JSONObject(), null)
            .compose(FRxCompose.JsonObject(LanrenMarkInfoDatas::class.java))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data: Result<LanrenMarkInfoDatas> ->
                if (data.ok == data.status) {
                    bundle.putSerializable(INTENTKEY_PARAM, data.datas)
                }
                go("/go/lanrenMain", bundle, navCallback)
            }, { throwable: Throwable ->
                go("/go/lanrenMain", bundle, navCallback)
                // The error is logged only after navigation has been requested, so a failed init
                // never blocks opening the main page.
                LogUtil.e("initDatas:error" + throwable.message)
            })
    }

    /**
     *  跳转主页面
     */
    @JvmStatic
    fun goLanrenMainPage(bundle: Bundle?, navCallback: NavCallback?){
        // Goes through go(path, bundle, callback), so ARouter is initialized and the path passes
        // through redirectUrl.
        go("/go/lanrenMain",bundle,navCallback)
    }

    fun goLanrenMainPageWithTransition(bundle: Bundle?, navCallback: NavCallback?){
        // The path passes through redirectUrl like go(), but ARouter is not initialized here
        // first.
        val postCardPath = redirectUrl("/go/lanrenMain")
        try {
            // slide_up animates the entering screen and slide_exit_up the leaving one.
            ARouter.getInstance().build(postCardPath).with(bundle).withTransition(R.anim.slide_up, R.anim.slide_exit_up).navigation(ActivityUtil.getCurrentActivity() ?: CommonApplication.getApplicationContext(),navCallback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun goKidsMainPage(bundle: Bundle?, navCallback: NavCallback?){
        // Same route handling as goLanrenMainPage, on the kids main path.
        go("/go/kidsMain",bundle,navCallback)
    }

    /**
     * 买课去
     */
    fun goBuyVip(sourceAd: String, title:String = "开通会员") {
        // Every package except one fixed name uses the configured VIP page. That package picks
        // between two fixed addresses by environment. Both append sourceAd, so sourceAd=home gives
        // ?sourceAd=home, and both pass the literal keys url and title rather than INTENTKEY
        // constants.
        if(CommonApplication.getApplicationContext().packageName != "com.zalravia.one") {
            try {
                ARouter.getInstance().build("/flip/web")
                    .withString("url",ApiConfig.instance.HTML_Lanren_VIP + "?sourceAd=${sourceAd}")
                    .withString("title",title).navigation()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                val urlStr = if(AppUtil.isProductionEnvironment()) "http://one.vendor.example/web/#/one/vip/purchase/v3" else "https://s4.vendor.example/web/#/one/vip/purchase/v3"
                ARouter.getInstance().build("/flip/web")
                    .withString("url",urlStr + "?sourceAd=${sourceAd}")
                    .withString("title",title).navigation()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * ARouter 意外退出重新执行初始化方法
     */
    private fun initARoute() {
        // 开启调试模式(如果在InstantRun模式下运行，必须开启调试模式！线上版本需要关闭,否则有安全风险)
        if (AppUtil.isDebug()) {
            // Logging and debug mode are enabled only in debug builds.
            ARouter.openLog()     // 打印日志
            ARouter.openDebug()   // 开启调试模式(如果在InstantRun模式下运行，必须开启调试模式！线上版本需要关闭,否则有安全风险)
            ARouter.printStackTrace() // 打印日志的时候打印线程堆栈
        }
        // Initialization runs whether or not the debug options were turned on.
        ARouter.init(CommonApplication.getApplicationContext())
    }
}
