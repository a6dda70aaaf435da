/*
 * An in-app web screen that loads a URL taken from the launching intent into a bridge-enabled
 * WebView. It answers page script through one "func" handler. Each call names a method in its
 * JSON, and the handler stores the page's callback in jsCallBackMap under that name. Later
 * asynchronous results (order status, image upload, recording events, payment outcome events) are
 * sent back to that stored callback. A payment runs from the page's pay call to the view model's
 * order creation, then the Alipay or WeChat SDK, then an order status query whose observer replies
 * to the page. The intent's web tag adds top-bar or bottom-panel controls and changes how back
 * navigation behaves.
 */
package com.zalravia.fanzhuan.ui.activity

import com.zalravia.common.config.RouteConfig
import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.sdk.app.PayTask
import com.apkfuns.logutils.LogUtils
import com.binfen.takephoto.model.TResult
import com.drake.statusbar.immersive
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.github.lzyzsd.jsbridge.DefaultHandler
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.stkouyu.setting.RecordSetting
import com.tencent.mm.opensdk.modelpay.PayReq
import com.zalravia.common.bean.MiniProgramBean
import com.zalravia.common.bean.ShareParams
import com.zalravia.common.config.ApiConfig
import com.zalravia.common.config.INTENTKEY_Web_TAG
import com.zalravia.common.config.INTENTKEY_COURSE_NO
import com.zalravia.common.config.INTENTKEY_PARAM
import com.zalravia.common.config.INTENTKEY_SYS_TERMID
import com.zalravia.common.config.INTENTKEY_TITLE
import com.zalravia.common.config.INTENTKEY_URL
import com.zalravia.common.config.INTENTKEY_WEB_VIP_SOURCE
import com.zalravia.common.config.IntentKey_CUSTOM_CANBACK
import com.zalravia.common.config.getIntentStingValue
import com.zalravia.common.factory.CommIntentUtil.WebTagEnum
import com.zalravia.common.factory.EventBusFactoty
import com.zalravia.common.factory.ImageLoadFactory
import com.zalravia.common.factory.RouteFactory
import com.zalravia.common.http.HttpRequestUtil
import com.zalravia.common.http.NetWorkConfig
import com.zalravia.common.persistence.XKeyValue
import com.zalravia.common.record.OnRecordListener
import com.zalravia.common.record.TencentRecordInstance
import com.zalravia.common.util.AppUtil
import com.zalravia.common.util.DBUtil
import com.zalravia.common.util.FileUtil
import com.zalravia.common.util.GoMarketUtil
import com.zalravia.common.util.GsonUtils
import com.zalravia.common.util.LogUtil
import com.zalravia.common.util.NetworkUtil
import com.zalravia.common.util.OnClickUtils
import com.zalravia.common.util.TIPVIEW_TYPE_SUCCESS
import com.zalravia.common.util.TalkingDataUtil
import com.zalravia.common.util.ViewUtils
import com.zalravia.common.util.WechatUtil
import com.zalravia.common.util.eventbus.XEventBus
import com.zalravia.common.util.showRequestPermissionDialog
import com.zalravia.common.util.showTipView
import com.zalravia.common.util.showToast
import com.zalravia.common.widget.CustomDialog
import com.zalravia.fanzhuan.FlipAppContext
import com.zalravia.fanzhuan.R
import com.zalravia.fanzhuan.base.BaseTakePhotoActivity
import com.zalravia.fanzhuan.databinding.FlipActivityWebViewBinding
import com.zalravia.fanzhuan.util.IntentUtil
import com.zalravia.fanzhuan.util.RecordUtils
import com.zalravia.fanzhuan.viewmodel.WebViewActViewModel
import com.zalravia.library_model.bean.EmptyPageBean
import com.vo.common.bean.OrderDatas
import com.vo.common.bean.PayStatus
import com.zalravia.library_model.bean.RecordInfo
import com.zalravia.library_model.bean.ShareBean
import com.vo.common.bean.WXOrderInfoBean
import com.zalravia.library_model.bean.WebCourseDetailBean
import com.zalravia.library_model.bean.WebLessonBean
import com.zalravia.library_model.bean.WebRecordData
import com.zalravia.library_model.bean.WebRecordWordData
import com.zalravia.library_model.bean.WebViewBean
import com.zalravia.library_model.bean.WebViewResponse
import com.zalravia.library_model.eventbus.EventMadeForSales
import com.zalravia.library_model.eventbus.EventPayStatus
import com.zalravia.library_model.eventbus.EventRefreshUserInfo
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.math.BigDecimal

/**
 * Registered with ARouter under the configured web route so it can be opened by path. It also
 * implements OnRecordListener, so the recorder reports start, failure and evaluation results to
 * this activity.
 */
@Route(path = RouteConfig.F_WEB_ROUTE)
open class FlipWebViewActivity : BaseTakePhotoActivity<WebViewActViewModel>() ,OnRecordListener{
    /**
     * Method names that page script sends in the "method" field of a bridge message.
     * registerJsBridge matches on them, and the same strings are the keys of jsCallBackMap.
     * JSMethod_needIntercipt goes the other way: it is a function the native side calls on the
     * page's h5Sdk object.
     */
    companion object H5CallNativeMethod {
        val NativeMethod_closePage = "closePage" //关闭当前窗
        /**
         * Handled in the same branch as closePage; both simply finish the activity.
         */
        val NativeMethod_closeWebPage = "closeWebPage" //关闭当前窗
        val NativeMethod_getAppName = "getAppName" //获取APP名称
        val NativeMethod_getPlatform = "getPlatform"
        val NativeMethod_getAccessToken = "getAccessToken" //获取身份令牌
        val NativeMethod_getUser = "getUser" //获取当前登录用户信息
        val NativeMethod_joinQQGroup = "joinQQGroup" //加入QQ群
        val NativeMethod_qqInstalled = "qqInstalled" //判断QQ是否安装
        val NativeMethod_getAccessTokenByRefreshToken = "getAccessTokenByRefreshToken"
        val NativeMethod_setNavbarColor = "setNavbarColor" //定制原生导航栏样式
        /**
         * Shares a branch with pay. This variant takes the goods number from the goodsNo field of
         * the data.
         */
        val NativeMethod_flippedpay = "flippedpay" //唤起支付
        /**
         * Takes the goods number from productId and sends it to the order request under the
         * goodsNo key.
         */
        val NativeMethod_pay = "pay" //唤起支付
        val NativeMethod_sendPayState = "sendPayState"
        val NativeMethod_doUserLogin = "doUserLogin"
        val NativeMethod_showReceiveAward = "showReceiveAward"
        val NativeMethod_addTeacherWechat = "addTeacherWechat"
        val NativeMethod_showAddTeacherAlert = "showAddTeacherAlert"
        val NativeMethod_inviteShare = "inviteShare"
        val NativeMethod_onViewGoods = "onViewGoods" //原生打点H5展示商品详情弹框
        val NativeMethod_flippedGoToLesson = "flippedGoToLesson"
        val NativeMethod_goToLesson = "goToLesson"
        val NativeMethod_goNativRoute = "goNativeRoute" //唤起原生新页面
        val NativeMethod_goToCourseDetail = "goToCourseDetail"
        val NativeMethod_goToMiniProgram = "goToMiniProgram" //拉起小程序
        val NativeMethod_hiddenSkip = "hiddenSkip"
        val NativeMethod_openWechat = "openWechat" //打开微信
        val NativeMethod_setNaviteSpot = "setNaviteSpot"
        val NativeMethod_openAlbumCameraSelect = "openAlbumCameraSelect" //打开原生相册
        val NativeMethod_openCustomzation = "openCustomzation" //打开原生标签页
        val NativeMethod_showCustomzationPage = "showCustomzationPage"
        val NativeMethod_openBrowser = "openBrowser" //打开外部浏览器
        val NativeMethod_onRecordTestEngineStart = "onRecordTestEngineStart" //H5唤起原生录音
        /**
         * Besides naming the stop call, this is the key under which showEvaluationData finds the
         * callback that receives the scores.
         */
        val NativeMethod_onRecordTestEngineStop: String = "onRecordTestEngineStop" //原生评测录音结束，返回结果给H5
        val NativeMethod_onPlayRecordWithAudioPath: String = "onPlayRecordWithAudioPath" //原生播放音频
        val NativeMethod_onMakeCall: String = "makeCall" //原生拨打电话
        /**
         * Its reply sets isSalesIntercept, which decides whether back press shows the exit dialog.
         */
        val JSMethod_needIntercipt: String = "needIntercipt" //JS事件：是否需要拦截
    }

    /**
     * Assigned in getLayoutView. Every view access in this class goes through it, so it must be
     * set before any other member runs.
     */
    private lateinit var binding: FlipActivityWebViewBinding
    /**
     * Set from the page's answer to needIntercipt each time loading reaches 100 percent. While
     * true, back press opens showExitDialog instead of navigating.
     */
    private var isSalesIntercept = false
    /**
     * Null when the intent carries no web tag. initWebTag uses it to add extra controls, and
     * goBack uses it to pick a navigation branch.
     */
    private var mWebTag: WebTagEnum? = null
    /**
     * Starts as the intent title, or the app name when that is empty. getUrl and refreshPageStatus
     * test it to detect agreement pages, and setNavbarColor can replace it.
     */
    private var mTitle = ""
    /**
     * Joined to the app record directory to form the audioPath reported to the page after an
     * evaluation.
     */
    var recordFileName = ""

    /**
     * Filled when an order is created. onMessageEvent queries order status only while this is
     * non-empty.
     */
    private var mOrderId = ""
    /**
     * Passed to the pay-success analytics event so the success record carries the channel used.
     */
    var mPayType = ""

    /**
     * Holds one callback per method name. A later call with the same method replaces the earlier
     * entry, so only the most recent page call for a method receives asynchronous replies.
     */
    private val jsCallBackMap = HashMap<String, CallBackFunction>()

    /**
     * Inflates the view binding and keeps it in binding before handing the root view to the base
     * class.
     */
    override fun getLayoutView(): View {
        binding = FlipActivityWebViewBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Sets the white status bar and top-bar title. A non-empty intent title wins over the app
     * name. The back arrow finishes with the exit transition rather than going back through web
     * history.
     */
    override fun initView(savedInstanceState: Bundle?) {
        immersive(Color.WHITE, true)

        mTitle = getString(com.zalravia.common.R.string.app_name)
        if (!TextUtils.isEmpty(getIntentStingValue(intent, INTENTKEY_TITLE))) {
            mTitle = getIntentStingValue(intent, INTENTKEY_TITLE)
        }
        findViewById<TextView>(R.id.tv_topbar_title).text = mTitle
        findViewById<ImageView>(R.id.iv_topbar_back).setOnClickListener {
            finishAfterTransition()
        }
    }

    /**
     * The tag is applied before the page loads, so its extra views and mWebTag are ready before
     * goBack or any bridge call reads them. getUrl is evaluated twice here, once to load and once
     * to log. Each call also re-checks the network and refreshes the error page.
     */
    override fun initData() {
        initWebTag()
        initWebSettings()
        binding.webContent.loadUrl(getUrl())
        LogUtils.i(getUrl())
        registerJsBridge()
        initWebChromeClient()
    }

    /**
     * Connects view-model results back to the page and the payment SDKs. Every observer is bound
     * to this activity's lifecycle.
     */
    override fun initVMObserve() {
        // Order creation result. payType "1" starts Alipay with prepayStr, and "2" starts WeChat
        // Pay with prepayMap. Any other value starts no payment, but the createOrder analytics
        // event is still sent.
        mViewModel.requestCreatOrder.observe(this) {
            mOrderId = it.orderId.toString()
            if ("1" == it.orderResult?.payType) {
                mPayType = WebViewBean.PayType.ALI
                goAliPay(it.orderResult?.prepayStr?:"", it.orderId?:0)
            } else if ("2" == it.orderResult?.payType) {
                mPayType = WebViewBean.PayType.WECHAT
                // Without WeChat installed, only a toast appears. No pay request is made, and the
                // page's pay callback gets no reply.
                if (!WechatUtil.wxApi.isWXAppInstalled) {
                    showToast(this, "没有安装微信")
                } else {
                    goWeChatPay(it.orderResult?.prepayMap?:WXOrderInfoBean())
                }
            }
            // The fee falls back to 0 when the order carries none.
            TalkingDataUtil.createOrder(
                mOrderId,
                it.orderPaymentFee ?: 0
            )
        }
        // Order status result. tradeStatusCode 4 counts as paid and every other code as failure.
        // The reply map becomes {"payStatus":"1"} or {"payStatus":"0"} accordingly.
        mViewModel.requestOrderStatus.observe(this) {
            val map: HashMap<String, String> = HashMap()
            if (it.tradeStatusCode == 4) {
                TalkingDataUtil.orderPaySucc(
                    mPayType, it.orderId.toString(),
                    it.orderPaymentFee ?: 0
                )
                // The VIP-source analytics event is sent only when the current page URL contains
                // the VIP page address. It falls back to the generic source when the intent gave
                // none.
                if (binding.webContent.url?.contains(ApiConfig.instance.HTML_Flipped_VIP) == true) {
                    if (getIntentStingValue(intent, INTENTKEY_WEB_VIP_SOURCE).isNotEmpty()) {
                        TalkingDataUtil.bindEvent(getIntentStingValue(intent, INTENTKEY_WEB_VIP_SOURCE))
                    } else {
                        TalkingDataUtil.bindEvent(TalkingDataUtil.EVENTID_VIP_SOURCE_Other)
                    }
                }
                map["payStatus"] = "1"
                showTipView(TIPVIEW_TYPE_SUCCESS, "支付成功")

                //更新会员信息
                mViewModel?.requestUserInfo()?.observe(this) { }

                XEventBus.post("buy_vip_success", "购买成功")
            } else {
                map["payStatus"] = "0"
                showToast(this, "支付失败，如有疑问请去意见反馈")
            }
            // The reply goes to both pay entries. Whichever method the page used has a stored
            // callback, and a missing entry is skipped by the safe call.
            jsCallBackMap[NativeMethod_pay]?.onCallBack(getJsCallBackParams(map))
            jsCallBackMap[NativeMethod_flippedpay]?.onCallBack(getJsCallBackParams(map))
        }
        //上传图片的接口
        mViewModel.requestImageLiveData.observe(this) {
            // A null result means the upload failed. A result without a path sends nothing to the
            // page. Otherwise the page gets {"imageUrl": path} on its openAlbumCameraSelect
            // callback.
            if (it == null) {
                ViewUtils.showBlackStyleToast("上传图片失败~")
            } else {
                it.path?.let { path ->
                    val obj = JSONObject()
                    obj["imageUrl"] = path
                    jsCallBackMap[NativeMethod_openAlbumCameraSelect]?.onCallBack(obj.toJSONString())
                }
            }
        }
        // After an account switch the current page is reloaded. The posted string is not used.
        XEventBus.observe(
            this,
            "buy_vip_switch_account_result"
        ) { userInfo: String ->
            binding.webContent.reload()
        }
    }

    /**
     * Builds a javascript: call to a no-argument function on the page's h5Sdk object.
     */
    private fun loadJs(funcName: String) {
        val js = "javascript:h5Sdk.$funcName()"
        LogUtil.d(js)
        // Only needIntercipt needs a return value, so it goes through evaluateJavascript. The
        // result arrives JSON-encoded, so the flag turns on only when the text is exactly 1, as a
        // numeric 1 returned by the page serializes.
        if (funcName == JSMethod_needIntercipt) {
            binding.webContent.evaluateJavascript(js) { result -> isSalesIntercept = "1" == result }
        } else {
            // Other functions are fired through loadUrl, which returns nothing to native code.
            binding.webContent.loadUrl(js)
        }
    }

    /**
     * Returns at once when the intent has no tag, leaving mWebTag null and the layout untouched.
     */
    private fun initWebTag() {
        intent.getSerializableExtra(INTENTKEY_Web_TAG) ?: return
        mWebTag = intent.getSerializableExtra(INTENTKEY_Web_TAG) as WebTagEnum?
        when (mWebTag) {
            // Result pages hide the back arrow and show a bottom confirm panel, which is then the
            // way off this screen.
            WebTagEnum.CustomizationResult, WebTagEnum.BandUserLevel_CustomizationResult -> {
                binding.topbar.ivTopbarBack.visibility = View.INVISIBLE
                val context: Context = this
                // The throwaway LinearLayout parent only lets the layout's root attributes be
                // read. Passing false keeps the view detached until addChildView adds it.
                val view = LayoutInflater.from(context).inflate(
                    R.layout.flip_activity_custom_made_resule,
                    LinearLayout(context), false
                )
                view.findViewById<TextView>(R.id.tv_submit).text = "确认"
                // The double-click guard drops quick repeats. CustomizationResult posts
                // EventMadeForSales. The BandUserLevel variant logs an event and opens the VIP
                // page tagged as BandUserLevel_SalesPage, so that page gets the skip controls.
                // Both paths finish this screen.
                view.findViewById<TextView>(R.id.tv_submit).setOnClickListener { v ->
                    if (OnClickUtils.isOnDoubleClick(v)) return@setOnClickListener
                    if (mWebTag == WebTagEnum.CustomizationResult) {
                        EventBusFactoty.post(EventMadeForSales())
                    } else {
                        TalkingDataUtil.bindEvent(
                            context,
                            TalkingDataUtil.EVENTID_ENTER_SALESPAGE
                        )
                        IntentUtil.startWebActivity(
                            context,
                            ApiConfig.instance.HTML_Flipped_VIP + "?sourceAd=lanren_app_flipped_guide",
                            tag = WebTagEnum.BandUserLevel_SalesPage
                        )
                    }
                    finish()
                }
                // Full width and content height, pinned to the bottom. An elevation of 10 draws
                // the panel above siblings with lower elevation.
                val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                view.elevation = 10f
                layoutParams.gravity = Gravity.BOTTOM
                view.layoutParams = layoutParams
                addChildView(view, Gravity.BOTTOM, layoutParams)
            }
            // The right-hand top-bar text opens the change-level page and carries a change-level
            // analytics source code.
            WebTagEnum.ChangeLevel -> {
                binding.topbar.tvTopbarRight.setText("更改等级")
                binding.topbar.tvTopbarRight.setOnClickListener { v ->
                    IntentUtil.startWebActivity(
                        this@FlipWebViewActivity,
                        ApiConfig.instance.HTML_CHANGELEVEL,
                        eventCode = TalkingDataUtil.EVENTID_VIP_SOURCE_Other_ChageLevel
                    )
                }
            }
            // Sales pages swap the back arrow for a skip control. Skip logs an event and routes to
            // the main page. finish runs only in onArrival, so this screen stays if the navigation
            // never arrives.
            WebTagEnum.CustomizationSalesPage, WebTagEnum.BandUserLevel_SalesPage -> {
                binding.topbar.ivTopbarBack.visibility = View.INVISIBLE
                binding.topbar.tvTopbarRight.visibility = View.VISIBLE
                binding.topbar.tvCustomSkip.visibility = View.VISIBLE
                binding.topbar.tvCustomSkip.setOnClickListener {
                    TalkingDataUtil.bindEvent(
                        this,
                        TalkingDataUtil.EVENTID_CLICK_SKIP_SALEPAGE
                    )
                    RouteFactory.goLanrenMainPage(0, object : NavCallback() {
                        override fun onArrival(postcard:  Postcard?) {
                            finish()
                        }
                    })
                }
            }
            else -> {}
        }
    }

    /**
     * Serializes the reply map with Gson. For example, a map holding payStatus 0 becomes
     * {"payStatus":"0"}.
     */
    private fun getJsCallBackParams(map: HashMap<String, String>): String {
        return Gson().toJson(map).toString()
    }

    /**
     * Runs on the main thread for payment result events. A non-OK status is reported to the page
     * at once as payStatus 0. An OK status is not reported directly; it triggers an order status
     * query, and the requestOrderStatus observer sends the final answer. With no order id, nothing
     * is sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventPayStatus) {
        if (EventPayStatus.ERR_OK != event.payStatus) {
            val map: HashMap<String, String> = HashMap()
            map["payStatus"] = "0"
            jsCallBackMap[NativeMethod_pay]?.onCallBack(getJsCallBackParams(map))
            jsCallBackMap[NativeMethod_flippedpay]?.onCallBack(getJsCallBackParams(map))
        } else {
            if (mOrderId.isNotEmpty()) {
                val obj = JSONObject()
                obj["orderId"] = mOrderId
                mViewModel.requestOrderStatus(obj)
            }
        }
    }

    /**
     * DefaultHandler covers bridge messages sent without a handler name. All named calls arrive
     * through the single "func" handler and are dispatched on the method field.
     */
    private fun registerJsBridge() {
        binding.webContent.setDefaultHandler(DefaultHandler())
        binding.webContent.registerHandler("func") { data, function ->
            LogUtils.e("JsBridge调用:$data")
            try {
                // Shared reply object that several branches fill and send.
                val obj = JSONObject()
                // the user's token and profile go to pages on the app's own hosts alone
                val ownPage = NetWorkConfig.isOwnHost(binding.webContent.url)
                // Malformed data throws here and lands in the outer catch. The page's callback is
                // then neither stored nor called.
                val response: WebViewResponse =
                    Gson().fromJson(data, WebViewResponse::class.java)
                // The callback is stored before dispatch, so asynchronous replies issued later by
                // the branch can find it.
                if (null != function) {
                    jsCallBackMap[response.method.toString()] = function
                }
                when (response.method) {
                    NativeMethod_closePage, NativeMethod_closeWebPage -> {
                        finish()
                    }
                    NativeMethod_getAppName -> {
                        // Replies with the plain app name string, not JSON.
                        function?.onCallBack(getString(com.zalravia.common.R.string.app_name))
                    }
                    NativeMethod_getPlatform -> {
                        // Sends the HTTP request headers as JSON, with Authorization removed on
                        // foreign hosts. The reply is posted 100 ms later, not inline.
                        val json = Gson().toJson(HttpRequestUtil.getHttpHeades().apply { if (!ownPage) remove("Authorization") })
                        LogUtils.d(json)
                        postDelayed({
                            function?.onCallBack(json)
                        }, 100)
                    }
                    NativeMethod_getAccessToken -> {
                        // Logged-in users on an own page get the same token under both keys. Every
                        // other case replies with an empty JSON object.
                        if (DBUtil.isLogin() && ownPage) {
                            obj["Authorization"] = DBUtil.presentCustomDB?.accessToken ?: ""
                            obj["accessToken"] = DBUtil.presentCustomDB?.accessToken ?: ""
                            function?.onCallBack(obj.toJSONString())
                        } else {
                            function?.onCallBack(obj.toJSONString())
                        }
                    }
                    NativeMethod_getUser -> {
                        // The stored user JSON is used only on own pages. When nothing is parsed,
                        // the reply starts from an empty object. A foreign page therefore receives
                        // {"advisorNo":""}.
                        val userJson = JSON.parseObject(DBUtil.presentCustomDB?.takeIf { ownPage }?.userInfoJson) ?: JSONObject()
                        userJson["advisorNo"] = DBUtil.presentCustomData?.takeIf { ownPage }?.userNo ?: ""
                        function?.onCallBack(userJson.toJSONString())
                    }
                    NativeMethod_joinQQGroup -> {
                        // Expects the data to carry "qq" and "sign". There is no reply to the
                        // page, only a toast when QQ is missing.
                        val groupData = response.data
                        LogUtil.d("---joinQQGroup---$groupData")
                        if (data != null && groupData != null) {
                            LogUtil.d(groupData.toString())
                            val jsonObject =
                                JSONObject.parseObject(JSON.toJSONString(groupData))
                            val qq = jsonObject.getString("qq")
                            val sign = jsonObject.getString("sign")
                            if (FlipAppContext.flipAppContext.tencentInstance?.isQQInstalled(this@FlipWebViewActivity) == true) {
                                GoMarketUtil.joinQQGroup(qq, sign, this@FlipWebViewActivity)
                            } else {
                                showToast(this, "QQ尚未安装")
                            }
                        }
                    }
                    // Answers {"qqInstalled":"1"} or {"qqInstalled":"0"}.
                    NativeMethod_qqInstalled -> {
                        obj["qqInstalled"] =
                            if (FlipAppContext.flipAppContext.tencentInstance?.isQQInstalled(
                                    this@FlipWebViewActivity
                                ) == true
                            ) "1" else "0"
                        function?.onCallBack(obj.toJSONString())
                    }
                    NativeMethod_getAccessTokenByRefreshToken -> {
                        // The view model receives the callback itself and answers it. On foreign
                        // hosts nothing is requested, and the page never gets a reply.
                        if (ownPage) mViewModel?.requestToken(function)
                    }
                    NativeMethod_hiddenSkip -> {
                        // Hides the right-hand top-bar text; the skip control keeps its
                        // visibility.
                        binding.topbar.tvTopbarRight.visibility = View.INVISIBLE
                    }
                    // Colors must be strings Color.parseColor accepts, such as "#RRGGBB". An empty
                    // title keeps the current one.
                    NativeMethod_setNavbarColor -> {
                        try {
                            val bean: WebViewBean =
                                Gson().fromJson(
                                    Gson().toJson(response.data),
                                    WebViewBean::class.java
                                )
                            // If titleColor is missing or unparseable, the exception comes after
                            // the background is set. The catch then resets the bar to white with
                            // dark title text and a gray arrow, and the page gets no reply.
                            binding.topbar.root.setBackgroundColor(Color.parseColor(bean.color))
                            mTitle =
                                if (bean.title.isNullOrEmpty()) mTitle else (bean.title ?: "")
                            binding.topbar.tvTopbarTitle.text = mTitle
                            binding.topbar.tvTopbarTitle.setTextColor(Color.parseColor(bean.titleColor))
                            binding.topbar.ivTopbarBack.setColorFilter(
                                Color.parseColor(
                                    bean.titleColor
                                )
                            )
                            // A fixed success text the page receives only when every color parsed.
                            function?.onCallBack("11111")
                        } catch (e: Exception) {
                            binding.topbar.ivTopbarBack.setImageResource(com.zalravia.common.R.drawable.svg_topbar_left_arrow_gray)
                            binding.topbar.root.setBackgroundColor(Color.parseColor("#ffffff"))
                            binding.topbar.tvTopbarTitle.setTextColor(Color.parseColor("#333333"))
                            e.printStackTrace()
                        }
                    }
                    // The data is re-serialized with fastjson and read back with Gson as
                    // WebViewBean. sourceAd is always sent, and goodsType only when it is non-null
                    // and non-zero. For example, a pay call with productId P1 and the ALI pay type
                    // produces sourceAd, goodsNo P1 and payType "1".
                    NativeMethod_pay, NativeMethod_flippedpay -> {
                        val bean: WebViewBean = Gson().fromJson(
                            JSON.toJSONString(response.data),
                            WebViewBean::class.java
                        )
                        val jsonObject = JSONObject().apply {
                            put("sourceAd", bean.sourceAd)
                        }
                        if (response.method == NativeMethod_flippedpay) {
                            jsonObject.apply {
                                put("goodsNo", bean.goodsNo)
                                bean.goodsType?.takeIf { it != 0 }?.let { put("goodsType", bean.goodsType) }
                            }
                        } else if (response.method == NativeMethod_pay) {
                            jsonObject.apply {
                                put("goodsNo", bean.productId)

                                bean.goodsType?.takeIf { it != 0 }?.let { put("goodsType", bean.goodsType) }
                            }
                        }

                        // The codes "1" and "2" are the same ones the requestCreatOrder observer
                        // maps back to a payment channel. An unknown type only shows a toast; no
                        // order is made and the page gets no reply.
                        if (bean.payType == WebViewBean.PayType.ALI) {
                            jsonObject.apply {
                                put("payType", "1")
                            }
                            mViewModel?.requestCreatOrder(jsonObject)
                        } else if (bean.payType == WebViewBean.PayType.WECHAT) {
                            jsonObject.apply {
                                put("payType", "2")
                            }
                            mViewModel?.requestCreatOrder(jsonObject)
                        } else {
                            showToast(this@FlipWebViewActivity, "支付类型错误")
                        }
                    }
                    NativeMethod_sendPayState -> {
                        // A payStatus of 1 posts EventRefreshUserInfo. Nothing is sent back to the
                        // page.
                        val status: PayStatus =
                            Gson().fromJson(
                                JSON.toJSONString(response.data),
                                PayStatus::class.java
                            )
                        status?.takeIf { it.payStatus == 1 }?.let {
                            EventBusFactoty.post(EventRefreshUserInfo())
                        }
                    }
                    // Clears both stored tokens before opening login. The data must be a JSON
                    // object; otherwise the cast throws after the tokens are already cleared, and
                    // no login route opens. A missing isChangeUserAccount passes null to goLogin.
                    NativeMethod_doUserLogin -> {
                        if (OnClickUtils.isOnDoubleClick()) return@registerHandler
                        XKeyValue.putString("refresh_token", "")
                        XKeyValue.putString("access_token", "")
                        val jsonElement =
                            GsonUtils.parseJson(JSON.toJSONString(response.data))
                        val isChangeUserAccount: Boolean? =
                            (jsonElement as JsonObject)["isChangeUserAccount"]?.asBoolean
                        RouteFactory.goLogin(isChangeUserAccount)
                    }
                    // Routes to the main page and finishes on arrival. A quick repeated call is
                    // dropped by the double-click guard.
                    NativeMethod_flippedGoToLesson -> {
                        if (OnClickUtils.isOnDoubleClick()) return@registerHandler
                        RouteFactory.goLanrenMainPage(0, object : NavCallback() {
                            override fun onArrival(postcard:  Postcard?) {
                                finish()
                            }
                        })
                    }
                    // Opens routePath through scheme routing, with an empty path when none is
                    // given. This screen finishes only after the target arrives.
                    NativeMethod_goNativRoute -> {
                        val bean: WebViewBean = Gson().fromJson(
                            JSON.toJSONString(response.data),
                            WebViewBean::class.java
                        )
                        RouteFactory.goPageWithScheme(
                            bean.routePath ?: "",
                            object : NavCallback() {
                                override fun onArrival(postcard:  Postcard?) {
                                    finish()
                                }
                            }
                        )
                    }
                    // Users whose newUserFlag is 1 are not routed anywhere. comboFlag "1" opens
                    // the combined class screen with termId under INTENTKEY_PARAM. Anything else
                    // opens term detail with termId under INTENTKEY_SYS_TERMID. Both finish on
                    // arrival.
                    NativeMethod_goToLesson -> {
                        if (OnClickUtils.isOnDoubleClick()) return@registerHandler
                        val bean: WebLessonBean =
                            Gson().fromJson(
                                JSON.toJSONString(response.data),
                                WebLessonBean::class.java
                            )
                        if (DBUtil.presentCustomData?.newUserFlag == 1) return@registerHandler
                        if (TextUtils.equals("1", bean.comboFlag)) {
                            val bundle = Bundle().apply {
                                putString(INTENTKEY_PARAM, bean.termId)
                            }
                            RouteFactory.go(
                                "/go/CombineClassActivity",
                                bundle,
                                object : NavCallback() {
                                    override fun onArrival(postcard:  Postcard?) {
                                        finish()
                                    }
                                })
                        } else {
                            val bundle = Bundle().apply {
                                putString(INTENTKEY_SYS_TERMID, bean.termId)
                            }
                            RouteFactory.go(
                                "/go/termDetail",
                                bundle,
                                object : NavCallback() {
                                    override fun onArrival(postcard:  Postcard?) {
                                        finish()
                                    }
                                })
                        }
                    }
                    // Opens the unit list for courseNo. Its onArrival is empty, so this screen
                    // stays beneath it.
                    NativeMethod_goToCourseDetail -> {
                        if (OnClickUtils.isOnDoubleClick()) return@registerHandler
                        val bean: WebCourseDetailBean =
                            Gson().fromJson(
                                JSON.toJSONString(response.data),
                                WebCourseDetailBean::class.java
                            )
                        val bundle = Bundle()
                        bundle.putString(INTENTKEY_COURSE_NO, bean.courseNo)
                        RouteFactory.go("/go/aiUnitList",
                            bundle,
                            object : NavCallback() {
                                override fun onArrival(postcard:  Postcard?) {
                                }
                            })
                    }
                    // Hands the parsed mini program fields to WechatUtil without replying to the
                    // page.
                    NativeMethod_goToMiniProgram -> {
                        if (OnClickUtils.isOnDoubleClick()) return@registerHandler
                        val bean: MiniProgramBean = Gson().fromJson(
                            JSON.toJSONString(response.data),
                            MiniProgramBean::class.java
                        )
                        WechatUtil.pullUpMiniProgram(bean)
                    }
                    // Opens the label customization screen with the can-back flag set, keeping
                    // this screen open.
                    NativeMethod_openCustomzation -> {
                        if (OnClickUtils.isOnDoubleClick()) return@registerHandler
                        val bundle = Bundle().apply {
                            putBoolean(IntentKey_CUSTOM_CANBACK, true)
                        }
                        RouteFactory.go("/flip/CustomizationForLabel", bundle)
                    }
                    // Opens the URL in an external app. When nothing resolves the intent, or the
                    // data fails to parse, nothing happens and the page gets no reply.
                    NativeMethod_openBrowser -> {
                        if (OnClickUtils.isOnDoubleClick()) return@registerHandler
                        try {
                            val bean: WebViewBean = Gson().fromJson(
                                JSON.toJSONString(response.data),
                                WebViewBean::class.java
                            )
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse(bean.url ?: "")
                            if (intent.resolveActivity(packageManager) != null) {
                                startActivity(intent)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Always answers {"needShow":false}.
                    NativeMethod_showCustomzationPage -> {
                        obj["needShow"] = false
                        function?.onCallBack(obj.toJSONString())
                    }
                    NativeMethod_showReceiveAward -> {
                        showAwardDialog()
                    }
                    // getUrl is evaluated again here, so the change-level wording appears only
                    // while online and when the trimmed intent URL equals HTML_CHANGELEVEL.
                    // Offline, getUrl may return a bundled file path instead.
                    NativeMethod_showAddTeacherAlert, NativeMethod_addTeacherWechat -> {
                        if (OnClickUtils.isOnDoubleClick()) return@registerHandler
                        if (getUrl() == ApiConfig.instance.HTML_CHANGELEVEL) {
                            showGoWeChatDialog("前往微信添加老师更改等级")
                        } else {
                            showGoWeChatDialog()
                        }
                    }
                    // Parses share data and passes it to shareMethod. Any parse failure falls to
                    // the outer catch.
                    NativeMethod_inviteShare -> {
                        val shareBean =
                            Gson().fromJson(JSON.toJSONString(response.data), ShareBean::class.java)
                        shareMethod(shareBean)
                    }
                    // Analytics only. A missing goods info object gives an empty card number and
                    // description and a price of 0.
                    NativeMethod_onViewGoods -> {
                        val packageInfo = Gson().fromJson(
                            JSON.toJSONString(response.data),
                            OrderDatas::class.java
                        ).vipGoodsInfo
                        TalkingDataUtil.viewProductItem(
                            packageInfo?.vipCardNo ?: "",
                            "default",
                            packageInfo?.vipCardDesc ?: "",
                            (packageInfo?.vipCardSellPrice ?: 0)
                        )
                    }
                    NativeMethod_openWechat -> {
                        if (OnClickUtils.isOnDoubleClick()) return@registerHandler
                        WechatUtil.wxApi.openWXApp()
                    }
                    // Forwards the page-supplied eventId to analytics unchanged.
                    NativeMethod_setNaviteSpot -> {
                        val bean = Gson().fromJson(
                            JSON.toJSONString(response.data),
                            WebViewBean::class.java
                        )
                        TalkingDataUtil.bindEvent(this@FlipWebViewActivity, bean.eventId)
                    }
                    // The picked photo comes back through takeSuccess, which uploads it. The
                    // requestImageLiveData observer then replies on this method's stored callback.
                    NativeMethod_openAlbumCameraSelect -> {
                        if (OnClickUtils.isOnDoubleClick()) return@registerHandler
                        showChosePhotoDialog(1, false)

                    }
                    // When the permission dialog grants access, recording starts with the page
                    // data, as JSON, for its settings. Refusal calls onRecordFailed, which sends
                    // code 1 on this method's callback.
                    NativeMethod_onRecordTestEngineStart -> {
                        showRequestPermissionDialog(
                            {
                                TencentRecordInstance.getInstance(lifecycle)
                                    .startRecord(GsonUtils.toJson(response.data), this@FlipWebViewActivity)
                            },
                            { onRecordFailed(null) }
                        )
                    }

                    // Stopping leads the recorder to call showEvaluationData, which replies on the
                    // stop method's callback.
                    NativeMethod_onRecordTestEngineStop -> {
                        TencentRecordInstance.getInstance(lifecycle).stopRecord()
                    }

                    // Replies code 0 after playback starts for the given audioPath. A missing
                    // audioPath gives code 1 plus a toast. Parse or playback exceptions give code
                    // 1 without a toast.
                    NativeMethod_onPlayRecordWithAudioPath -> {
                        try {
                            val jsonObject: JsonObject? =
                                JsonParser.parseString(GsonUtils.toJson(response.data)).asJsonObject
                            if (jsonObject != null && jsonObject.has("audioPath")) {
                                var path = jsonObject.get("audioPath").asString
                                RecordUtils.playback(path);
                                obj["code"] = 0
                                function?.onCallBack(obj.toJSONString())
                            } else {
                                obj["code"] = 1
                                function?.onCallBack(obj.toJSONString())
                                showToast(this@FlipWebViewActivity, "录音文件不存在")
                            }
                        } catch (e: Exception) {
                            obj["code"] = 1
                            function?.onCallBack(obj.toJSONString())
                        }
                    }

                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call. Empty data does nothing, and exceptions are only logged.
                    NativeMethod_onMakeCall -> {
                        var json = response.data?.toString() ?: ""
                        if (json.isNotEmpty()) {
                            var jsonElement = GsonUtils.parseJson(JSON.toJSONString(response.data))
                            try {
                                var mobile = (jsonElement as JsonObject)["mobile"]?.asString
                                val intent = Intent(Intent.ACTION_DIAL)
                                intent.data = Uri.parse("tel:${mobile}")
                                startActivity(intent)
                            } catch (e: Exception) {
                                LogUtils.e(e)
                            }
                        }
                    }

                    else -> {
                        // Unknown methods get {"msg":"fun is undefined","code":1}, so the page can
                        // tell an unsupported call from silence.
                        obj["msg"] = "fun is undefined"
                        obj["code"] = 1
                        function?.onCallBack(obj.toJSONString())
                    }
                }
            } catch (e: Exception) {
                // Any exception from parsing or a branch ends here. Only a log line is written,
                // and the page's callback is not answered.
                LogUtil.e("JsBridge数据解析异常:" + e.message)
            }
        }
    }

    /**
     * Returns the trimmed intent URL, swapping in a bundled agreement page while offline. The
     * title checks run in order: an exact match with login_xieyi gives the private file, then
     * containing policydialog_private gives the private file, then containing policydialog_user
     * gives the user file. A title containing both texts therefore gets the private file. For
     * example, offline with a user-agreement title in the default package, the URL becomes
     * html_default_xieyi_user.html under web in the assets.
     */
    private fun getUrl(): String {
        var mUrl = getIntentStingValue(intent, INTENTKEY_URL)
        LogUtil.d("mTitle:$mTitle\nmUrl:$mUrl")
        if (!NetworkUtil.isNetworkConnected()) { // 若离线,加载本地的离线页面
            var platform = "default"
            if (packageName == "com.example.lanrenenglish") {
                platform = "lanren"
            }
            if (getString(R.string.login_xieyi) == mTitle) {
                mUrl = "file:///android_asset/web/html_" + platform + "_xieyi_private.html"
            } else if (!mTitle.contains(getString(R.string.policydialog_private))) {
                if (mTitle.contains(getString(R.string.policydialog_user))) {
                    mUrl = "file:///android_asset/web/html_" + platform + "_xieyi_user.html"
                }
            } else {
                mUrl = "file:///android_asset/web/html_" + platform + "_xieyi_private.html"
            }
        }
        // A side effect of every call: the network is re-checked and the error page is shown or
        // hidden.
        refreshPageStatus()
        return mUrl.trim()
    }

    /**
     * Settings applied before the first load. JavaScript must stay enabled for the bridge and for
     * loadJs to work. Repeated assignments in this block set the same values again.
     */
    private fun initWebSettings() {
        val webSettings = binding.webContent.settings
        binding.webContent.requestFocusFromTouch()
        webSettings.javaScriptEnabled = true
        // Lets page media start without a user tap.
        webSettings.mediaPlaybackRequiresUserGesture = false
        webSettings.pluginState = WebSettings.PluginState.ON

        webSettings.useWideViewPort = true //将图片调整到适合webView的大小
        webSettings.loadWithOverviewMode = true // 缩放至屏幕的大小
        // A fixed 100 percent text zoom, so system font scaling does not change page text size.
        webSettings.textZoom = 100
        webSettings.setSupportZoom(false)
        webSettings.displayZoomControls = false
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        // The first call only reads the flag; the setter on the next statement is what enables
        // multiple windows.
        webSettings.supportMultipleWindows()
        webSettings.setSupportMultipleWindows(true)
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.allowFileAccess = true //能否访问本地文件
        webSettings.setNeedInitialFocus(true)
        webSettings.domStorageEnabled = true
        webSettings.loadsImagesAutomatically = true
        webSettings.setNeedInitialFocus(true)
        webSettings.defaultTextEncodingName = "UTF-8"
        // Compatibility mode lets a secure page load some insecure subresources rather than
        // blocking all of them.
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
    }

    /**
     * The bridge's client intercepts the bridge's message URLs. Replacing it with a plain
     * WebViewClient would stop the registerJsBridge handlers from receiving calls.
     */
    private fun initWebChromeClient() {
        binding.webContent.webViewClient = object : BridgeWebViewClient(binding.webContent) {}
        binding.webContent.webChromeClient = object : WebChromeClient() {
            // Only defers to the default; the top-bar title is not changed from page titles.
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
            }

            // The bar appears at the first positive progress and hides at 100. Each time progress
            // reaches 100, the page is asked for needIntercipt and the error page is refreshed, so
            // a reload re-evaluates back interception.
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                with(binding.pbProgress) {
                    if (newProgress > 0) {
                        if (this.visibility != View.VISIBLE) {
                            this.visibility = View.VISIBLE
                        }
                        this.setProgress(newProgress, true)
                    }
                    if (newProgress >= 100) {
                        if (this.visibility == View.VISIBLE) {
                            this.visibility = View.INVISIBLE
                        }
                        loadJs(JSMethod_needIntercipt)
                        refreshPageStatus()
                    }
                }
            }

            // Fullscreen video flips the orientation and hides the page and top bar. The player
            // view is then placed in the video container.
            override fun onShowCustomView(
                view: View?,
                callback: WebChromeClient.CustomViewCallback?
            ) { //播放网络视频时全屏会被调用的方法
                LogUtil.d("ToVmp", "onShowCustomView")
                fullScreen()
                binding.webContent.visibility = View.GONE
                binding.topbar.root.visibility = View.GONE
                binding.flVideoContainer.visibility = View.VISIBLE
                binding.flVideoContainer.addView(view)
                view?.isFocusable = true
                view?.requestFocus()
                view?.isClickable = true
                super.onShowCustomView(view, callback)
            }

            // Flips the orientation again and restores the page. Because fullScreen toggles on the
            // current orientation, portrait on entry becomes landscape, and then portrait again
            // here.
            override fun onHideCustomView() { //视频播放退出全屏会被调用的
                LogUtil.d("ToVmp", "onHideCustomView")
                fullScreen()
                binding.webContent.visibility = View.VISIBLE
                binding.topbar.root.visibility = View.VISIBLE
                binding.flVideoContainer.visibility = View.GONE
                binding.flVideoContainer.removeAllViews()
                super.onHideCustomView()
            }
        }
        // Downloads are handed to an external app as a VIEW intent. If nothing can handle it, the
        // download is silently dropped.
        binding.webContent.setDownloadListener { url: String?, _: String?, _: String?, _: String?, _: Long ->
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Android calls this only for configuration changes the activity declares it handles.
     * Landscape adds the fullscreen window flag and portrait forces non-fullscreen, hiding or
     * showing the status bar to match the video.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        }
    }

    //fullscreen 横竖屏切换
    fun fullScreen() {
        // Toggles rather than sets. A portrait screen is requested as landscape, and any other
        // orientation as portrait.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            LogUtil.d("ToVmp", "横屏")
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            LogUtil.d("ToVmp", "竖屏")
        }
    }

    /**
     * Offline pages show the error page unless the title marks an agreement page, which getUrl
     * serves from bundled files. For example, offline with an ordinary title shows the error page,
     * while offline with a private-policy title does not. Once online, a showing error page is
     * hidden.
     */
    private fun refreshPageStatus() {
        val isConnected = NetworkUtil.isNetworkConnected(this)
        if (!isConnected && !mTitle.contains(getString(R.string.policydialog_private)) && !mTitle.contains(
                getString(R.string.policydialog_user)
            )
        ) {
            if (!binding.pageError.isShowing) {
                showErrorPage(desc = "网络异常")
            }
        } else {
            if (binding.pageError.isShowing) {
                binding.pageError.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * The positive button opens WeChat. The message falls back to the default text when none is
     * passed.
     */
    private fun showGoWeChatDialog(content: String? = null) {
        CustomDialog.Builder(this)
            .setTitle("已复制老师微信号")
            .setMessage(content ?: "前往微信添加老师获取必备配套材料")
            .setGravity(Gravity.CENTER)
            .setPositiveButton("去添加") { dialog: DialogInterface, _: Int ->
                WechatUtil.wxApi.openWXApp()
                dialog.dismiss()
            }
            .setNegativeButton("取消") { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }
            .create()
           .show()
    }

    /**
     * Shown for the showReceiveAward call. The positive button opens WeChat, and both buttons only
     * dismiss the dialog otherwise.
     */
    private fun showAwardDialog() {
        CustomDialog.Builder(this)
            .setTitle("已复制老师微信号")
            .setMessage("咨询你的班主任领取哦，仅限训练营期间享有")
            .setGravity(Gravity.CENTER)
            .setPositiveButton("前往微信") { dialog: DialogInterface, _: Int ->
                WechatUtil.wxApi.openWXApp()
                dialog.dismiss()
            }
            .setNegativeButton("稍后再去") { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }
            .create()
            .show()
    }

    /**
     * Shown by back press while isSalesIntercept is true. Only the negative button actually
     * leaves, through goBack.
     */
    private fun showExitDialog() {
        CustomDialog.Builder(this)
            .setTitle("去意已决？")
            .setMessage("现在报名，还有学习讲义、学习礼包赠送～")
            .setGravity(Gravity.CENTER)
            .setPositiveButton("继续报名") { dialog: DialogInterface, _: Int -> dialog.dismiss() }
            .setNegativeButton("忍痛离开") { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                goBack()
            }
            .create()
            .show()
    }

    /**
     * Fills a default image when the share data has none, then builds the share parameters.
     * Sharing starts only after the image loader calls back. "wechat" shares to a chat,
     * "wechatTimeline" to the timeline, and any other type does nothing.
     */
    private fun shareMethod(data: ShareBean) {
        if (TextUtils.isEmpty(data.image)) {
            data.image = "https://image.example/web/app/logo.png"
        }
        val params = ShareParams()
        params.url = data.shareUrl ?: ""
        params.title = data.title ?: ""
        params.content = data.content ?: ""
        // Non-null here because the default image is assigned above whenever the field is empty.
        params.url_img = data.image!!
        ImageLoadFactory.getBitmap(this@FlipWebViewActivity, data.image) {
            if ("wechat" == data.type) {
                if (!WechatUtil.wxApi.isWXAppInstalled) {
                    showToast(this@FlipWebViewActivity, "没有安装微信")
                } else {
                    WechatUtil.WXShare_WebToSession(params)
                }
            } else if ("wechatTimeline" == data.type) {
                if (!WechatUtil.wxApi.isWXAppInstalled) {
                    showToast(this@FlipWebViewActivity, "没有安装微信")
                } else {
                    WechatUtil.WXShare_WebToTimeline(params)
                }
            }
        }
    }

    //支付宝
    private fun goAliPay(orderInfo: String, orderId: Long) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result goes to
        // the view model's handler as an SDK_PAY_FLAG message with orderId in its bundle.
        val payRunnable = Runnable {
            LogUtil.d("golAiPay: $orderInfo")
            val alipay = PayTask(this@FlipWebViewActivity)
            val result = alipay.payV2(orderInfo, true)
            val msg = Message()
            msg.what = mViewModel.SDK_PAY_FLAG
            msg.obj = result
            val bundle = Bundle()
            bundle.putLong("orderId", orderId)
            msg.data = bundle
            mViewModel.mHandler.sendMessage(msg)
        }
        Thread(payRunnable).start()
    }

    //微信支付
    private fun goWeChatPay(bean: WXOrderInfoBean) {
        // Maps the server's prepay fields onto a WeChat PayReq. "Sign=WXPay" is the fixed package
        // value for WeChat app payments. The outcome returns as an EventPayStatus handled by
        // onMessageEvent.
        val request = PayReq().apply {
            appId = bean.appid
            packageValue = "Sign=WXPay"
            timeStamp = bean.timestamp
            prepayId = bean.prepayid
            partnerId = bean.partnerid
            nonceStr = bean.noncestr
            sign = bean.sign
        }
        WechatUtil.requestWechatPay(request)
    }

    /**
     * Uploads the compressed image path. A null result passes a null path to the upload.
     */
    override fun takeSuccess(result: TResult?) {
        val filePath = result?.tImage
        Log.e(
            "TakePhone",
            "filePath: " + filePath?.originalPath + " \n composePath: " + filePath?.compressPath
        )
        mViewModel?.queryUploadImage(filePath?.compressPath)
    }

    /**
     * Shows the failure message, or the default text when the message is empty.
     */
    override fun takeFail(result: TResult?, msg: String?) {
        ViewUtils.showBlackStyleToast(if (TextUtils.isEmpty(msg)) "拍照失败" else msg.toString())
    }

    override fun takeCancel() {
        ViewUtils.showBlackStyleToast("取消拍照")
    }

    /**
     * Shows the error page. Its retry reloads the page only when connected; otherwise it shows a
     * network toast and stays.
     */
    private fun showErrorPage(
        errorType: Int = EmptyPageBean.EMPTY_TYPE_NET_ERROR,
        desc: String = "加载异常"
    ) {
        binding.pageError.setGravity(Gravity.CENTER)
        binding.pageError.visibility = View.VISIBLE
        binding.pageError.show(errorType, desc) {
            if (NetworkUtil.isNetworkConnected(this)) {
                binding.webContent.reload()
            } else {
                showToast(this, getString(com.zalravia.common.R.string.net_error))
            }
        }
    }

    /**
     * CustomizationResult ignores back, since that screen is left through its confirm panel. Sales
     * pages go back in web history, or route to the main page and finish on arrival. Every other
     * tag, including none, goes back in history or finishes.
     */
    private fun goBack() {
        when (mWebTag) {
            WebTagEnum.CustomizationResult -> {}
            WebTagEnum.CustomizationSalesPage, WebTagEnum.BandUserLevel_SalesPage ->
                if (binding.webContent.canGoBack()) {
                    binding.webContent.goBack()
                } else {
                    RouteFactory.goLanrenMainPage(0, object : NavCallback() {
                        override fun onArrival(postcard:  Postcard?) {
                            finish()
                        }
                    })
                }
            else -> {
                if (binding.webContent.canGoBack()) {
                    LogUtil.d(binding.webContent.canGoBack().toString())
                    binding.webContent.goBack()
                } else {
                    finish()
                }
            }
        }
    }


    /**
     * While the page has asked for interception, back shows the exit dialog. Otherwise it goes
     * straight to goBack.
     */
    override fun onBackPressed() {
        if (isSalesIntercept) {
            showExitDialog()
        } else {
            goBack()
        }
    }

    /**
     * Debug builds also detach the content views and clear history and cache. Every build destroys
     * the WebView, and this runs before super.onDestroy.
     */
    private fun destroyWebView() {
        if (AppUtil.isDebug()) {
            binding.llContent.removeAllViews()
            if (binding.webContent != null) {
                binding.webContent.clearHistory()
                binding.webContent.clearCache(true)
            }
        }
        if (binding.webContent != null) {
            binding.webContent.destroy()
        }
    }

    override fun onDestroy() {
        destroyWebView()
        super.onDestroy()
    }

    /**
     * Turns on event bus delivery for this screen, which onMessageEvent needs in order to receive
     * payment results.
     */
    override fun EventBusEnabled(): Boolean {
        return true
    }

    /**
     * The page name reported to the base class.
     */
    override fun setPageName(): String {
        return "内部浏览器-新版"
    }

    /**
     * Only Gravity.BOTTOM adds the view to the content layout; any other gravity leaves it
     * unattached.
     */
    fun addChildView(view: View, gravity: Int, layoutParams: FrameLayout.LayoutParams) {
        val rootView = view
        when (gravity) {
            Gravity.BOTTOM -> binding.llContent.addView(rootView, layoutParams)
        }
    }

    /**
     * Tells the page that recording started, with code 0 on the start method's callback.
     */
    override fun onStartRecord() {
        var json = jsCallBackMap[NativeMethod_onRecordTestEngineStart]
        var obj = JSONObject()
        obj["code"] = 0
        json?.onCallBack(obj.toJSONString())
    }

    /**
     * Sends code 1 on the start method's callback. The error text is not forwarded.
     */
    override fun onRecordFailed(error: String?) {
        var json = jsCallBackMap[NativeMethod_onRecordTestEngineStart]
        var obj = JSONObject()
        obj["code"] = 1
        json?.onCallBack(obj.toJSONString())
    }

    /**
     * Turns the evaluation JSON into the page's result format. Only errId 0 yields data; any other
     * errId or any exception sends code 1 on the stop callback.
     */
    override fun showEvaluationData(
        recordSetting: RecordSetting,
        evalResult: String?
    ) {
        try {
            val recordInfo = GsonUtils.fromJson(evalResult, RecordInfo::class.java)
            if (recordInfo.errId == 0) {
                val function: CallBackFunction? = jsCallBackMap[NativeMethod_onRecordTestEngineStop]
                val jsonObject = JSONObject()
                jsonObject["code"] = 0
                val map = WebRecordData()
                map.audioPath = FileUtil.getAppRecordFileDir(this) + "/" + recordFileName
                map.pronAccuracy = recordInfo.result.pronunciation
                // Integrity and fluency are scaled down by 100, so an integrity of 87 is reported
                // as 0.87 completion.
                val completion =
                    BigDecimal(recordInfo.result.integrity).divide(
                        BigDecimal(100)
                    ).toDouble()
                val fluency =
                    BigDecimal(recordInfo.result.fluency).divide(
                        BigDecimal(100)
                    ).toDouble()
                map.pronCompletion = (completion)
                map.pronFluency = (fluency)
                map.suggestedScore = recordInfo.result.overall
                map.sessionId = recordInfo.tokenId
                val listData = ArrayList<WebRecordWordData>()
                val words = recordInfo.result.words
                if (!words.isNullOrEmpty()) {
                    for (info in words) {
                        val word = WebRecordWordData()
                        // Apostrophes are removed from each word, so "don't" becomes "dont". A
                        // word's pronFluency takes its pronunciation score, and pronAccuracy is
                        // its overall score divided by 100.
                        word.word = info.word.replace("'","")
                        word.pronFluency = info.scores.pronunciation
                        listData.add(word)
                        word.pronAccuracy = BigDecimal(info.scores.overall).divide(BigDecimal(100)).toDouble()
                    }
                }
                map.words = listData
                jsonObject["data"] = map
                function?.onCallBack(jsonObject.toJSONString())
            } else {
                val function: CallBackFunction? = jsCallBackMap[NativeMethod_onRecordTestEngineStop]
                val jsonObject = JSONObject()
                jsonObject["code"] = 1
                function?.onCallBack(jsonObject.toJSONString())
            }

        } catch (e: Exception) {
            val function: CallBackFunction? = jsCallBackMap[NativeMethod_onRecordTestEngineStop]
            val jsonObject = JSONObject()
            jsonObject["code"] = 1
            function?.onCallBack(jsonObject.toJSONString())
        }
    }
}
