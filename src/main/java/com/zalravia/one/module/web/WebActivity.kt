/*
 * Hosts a WebView page that talks to native code through a single JsBridge "func" handler, and
 * runs in-app purchases started from that page. initView reads the launch flags, wires the
 * title-bar buttons, configures the WebView and its client, and registers the bridge. initData
 * then loads the url found by getIntentStingValue. Each bridge call is dispatched on its method
 * name, and its callback is kept in jsCallBackMap under that name so later asynchronous results
 * can reach the page. A pay call asks the view model to create an order; the order observer starts
 * the Alipay or WeChat SDK, and the result comes back through the view model's LiveData or the
 * "wx_pay_state" event, which sends a payStatus to the stored callbacks.
 */
package com.zalravia.one.module.web

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import cc.taylorzhang.singleclick.onSingleClick
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.sdk.app.PayTask
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.github.lzyzsd.jsbridge.DefaultHandler
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.tencent.mm.opensdk.modelpay.PayReq
import com.vo.common.bean.PayStatus
import com.vo.common.bean.UserInfo
import com.vo.common.bean.WXOrderInfoBean
import com.vo.common.bean.WebViewBean
import com.vo.common.bean.WebViewResponse
import com.vo.common.constant.RouteConfig
import com.vo.common.util.DataBaseUtil
import com.vo.common.util.GsonUtils
import com.vo.common.util.HttpRequestUtil
import com.vo.common.util.LogUtil
import com.vo.common.util.factory.RouteFactory
import com.zalravia.common.base.BaseActivity
import com.zalravia.common.bean.MiniProgramBean
import com.zalravia.common.config.ApiConfig
import com.zalravia.common.config.getIntentBooleanValue
import com.zalravia.common.http.NetWorkConfig
import com.zalravia.common.persistence.XKeyValue
import com.zalravia.common.util.BuriedPointUtil
import com.zalravia.common.util.DBUtil
import com.zalravia.common.util.OnClickUtils
import com.zalravia.common.util.ShareUtil
import com.zalravia.common.util.ToastUtils
import com.zalravia.common.util.WechatUtil
import com.zalravia.common.util.eventbus.XEventBus
import com.zalravia.common.util.showToast
import com.zalravia.fanzhuan.FlipAppContext
import com.zalravia.one.R
import com.zalravia.one.databinding.ActivityWebBinding
import java.util.TreeMap

@Route(path = RouteConfig.WEB)
class WebActivity : BaseActivity<ActivityWebBinding, WebViewModel>() {

    /**
     * Read once in initView. It decides whether the bottom confirm button shows and whether the
     * skip action forwards to that button instead of going to the main screen.
     */
    private var isShowConfirmBtn = false
    /**
     * Set when an order result arrives, from its payType "1" (ALI) or "2" (WECHAT).
     */
    var mPayType = ""
    /**
     * Id of the last created order, kept so the WeChat result event can query that order's status.
     */
    private var mOrderId = ""
    /**
     * Holds the latest bridge callback for each method name; a new call with the same name
     * replaces the old entry. The payment observers look up the "pay" and "flippedpay" entries to
     * answer the page after the SDK returns.
     */
    private var jsCallBackMap = hashMapOf<String, CallBackFunction>()
    /**
     * Defaults to true when the extra is missing. When false, the back arrow is hidden, the right
     * title text becomes a skip button, and system back goes to the main screen instead of closing
     * the page.
     */
    private var isShowBack = true

    override fun initView() {
        isShowConfirmBtn = intent.getIntentBooleanValue("isShowConfirmBtn")
        isShowBack = intent.getBooleanExtra("isShowBack", true)
        viewBinding.titleBar.ivBack.isVisible = isShowBack //显示返回按钮
        // Taps closer than 500 ms apart are dropped, so one gesture finishes the page only once.
        viewBinding.titleBar.ivBack.onSingleClick(500, false) {
            finish()
        }

        //是否显示会员服务协议入口
        if (intent.getIntentBooleanValue("is_show_service_label")) {
            // The agreement label and its click are set only when the extra asks for them. The
            // skip setup below attaches its own click to the same view when the back button is
            // hidden.
            viewBinding.titleBar.tvTitleRight.text = "会员服务协议"
            viewBinding.titleBar.tvTitleRight.onSingleClick(500, false) {
                RouteFactory.goWeb("https://app.example/web/user.html", "会员服务协议")
            }
        }

        // Without a back button the page can only be left forward: skip either triggers the
        // confirm button or goes to the main screen.
        if (!isShowBack) {
            viewBinding.titleBar.tvTitleRight.setCompoundDrawablesWithIntrinsicBounds(R.drawable.label_skip, 0, 0, 0)
            viewBinding.titleBar.tvTitleRight.onSingleClick {
                // performClick runs the confirm listener below, so skip and confirm lead to the
                // same next page.
                if (isShowConfirmBtn) viewBinding.webViewBottomConfirm.performClick() else {
                    goMain()
                }
            }
        }
        viewBinding.webView.setBackgroundColor(ContextCompat.getColor(this, R.color.white_FA))
        viewBinding.webViewBottomConfirm.visibility = if (isShowConfirmBtn) View.VISIBLE else View.GONE     //显示确定按钮
        viewBinding.webViewBottomConfirm.setOnClickListener {                   //确定按钮点击
            // Opens a new WebActivity on the VIP page with both flags false. That page therefore
            // has no confirm button and no back arrow, and its skip goes to the main screen.
            Intent(this, WebActivity::class.java).run {
                putExtra("isShowConfirmBtn", false)
                putExtra("isShowBack", false)
                putExtra("url", ApiConfig.getInstance().HTML_Flipped_VIP + "?sourceAd=one_english_guide")
                startActivity(this)
            }
            // Closes this page, so pressing back on the next page does not return here.
            finishAfterTransition()

        }
        // All three configure the WebView; they need to run before a url is loaded so the first
        // page gets JavaScript, the bridge client and the "func" handler.
        initWebSettings()
        initWebChromeClient()
        registerJsBridge()
    }

    override fun initViewModel() {
        super.initViewModel()
        // payType "1" goes to Alipay with the prepay string, and "2" goes to WeChat with the
        // prepay map. Any other value starts nothing and leaves the page's callback unanswered.
        viewModel.createOrderData.observe(this) { datas ->
            mOrderId = datas.orderId.toString()
            when(datas.orderResult?.payType) {
                "1" -> {
                    mPayType = WebViewBean.PayType.ALI
                    // An empty prepay string and id 0 are passed when the result lacks them.
                    goAliPay(datas.orderResult?.prepayStr ?: "", datas.orderId ?: 0L)
                }
                "2" -> {
                    mPayType = WebViewBean.PayType.WECHAT
                    // Without WeChat installed only a toast is shown; the page gets no payStatus
                    // from this observer.
                    if (!WechatUtil.wxApi.isWXAppInstalled()) {
                        ToastUtils.showShort("未安装微信")
                    }else {
                        goWeChatPay(datas.orderResult?.prepayMap ?: WXOrderInfoBean())
                    }
                }
            }
        }

        // tradeStatusCode 4 is treated as paid and any other code as failed. The same payStatus
        // JSON is sent to whichever of the two pay callbacks are stored.
        viewModel.orderStatusData.observe(this) { datas ->
            val map = HashMap<String, String>()
            if (datas.tradeStatusCode != 4) {
                map["payStatus"] = "0"
                ToastUtils.showShort("支付失败，如有疑问请去意见反馈")
                BuriedPointUtil.addBuriedPoint("app_pro_order_failure", "VIP页面支付失败/取消")
            } else {
                BuriedPointUtil.addBuriedPoint("app_pro_order_successed", "VIP页面支付成功")
                map["payStatus"] = "1"
                ToastUtils.showShort("支付成功")
                XEventBus.post("buy_vip_success", "支付成功刷新用户信息")
            }
            // For example, a paid order gives the string {"payStatus":"1"} from
            // getJsCallBackParams.
            jsCallBackMap[H5CallNativeMethod.NativeMethod_pay]?.let { jsFunction ->
                jsFunction.onCallBack(getJsCallBackParams(map))
            }

            jsCallBackMap[H5CallNativeMethod.NativeMethod_flippedpay]?.let { jsFunction ->
                jsFunction.onCallBack(getJsCallBackParams(map))
            }
        }


        // Only the value 2 reports payStatus "0" to the stored pay callbacks; other values do
        // nothing here.
        viewModel.aliPayState.observe(this) {
            if (it == 2) {
                // One JSONObject is shared by both branches, so both callbacks receive the same
                // {"payStatus":"0"} text.
                val jsonObject = JSONObject()
                if (jsCallBackMap.containsKey(H5CallNativeMethod.NativeMethod_flippedpay)) {
                    jsCallBackMap[H5CallNativeMethod.NativeMethod_flippedpay]?.let {
                        jsonObject.put("payStatus", "0")
                        it.onCallBack(jsonObject.toJSONString())
                        it.onCallBack(jsonObject.toJSONString())
                    }
                }
                if (jsCallBackMap.containsKey(H5CallNativeMethod.NativeMethod_pay)) {
                    jsCallBackMap[H5CallNativeMethod.NativeMethod_pay]?.let {
                        jsonObject.put("payStatus", "0")
                        it.onCallBack(jsonObject.toJSONString())
                        it.onCallBack(jsonObject.toJSONString())
                    }
                }
            }
        }

        // The WeChat result arrives as an Int event, where 0 means success. Success queries the
        // status of mOrderId, so the status observer above then answers the page. Any other value
        // answers only the flippedpay callback, directly with "0".
        XEventBus.observe<Int>(this, "wx_pay_state") {
            if (it == 0){
                val obj = JSONObject()
                obj.put("orderId", mOrderId)
                // Uses mOrderId, which holds the id of the most recently created order.
                viewModel.requestOrderStatus(obj)
                ToastUtils.showShort("支付成功")
                XEventBus.post("buy_vip_success", "支付成功刷新用户信息")
                BuriedPointUtil.addBuriedPoint("app_pro_order_successed", "VIP页面支付成功")
            }else {
                val map = HashMap<String, String>()
                map["payStatus"] = "0"
                jsCallBackMap[H5CallNativeMethod.NativeMethod_flippedpay]?.let { jsFunction ->
                    jsFunction.onCallBack(getJsCallBackParams(map))
                }
                ToastUtils.showShort("支付失败")
                BuriedPointUtil.addBuriedPoint("app_pro_order_failure", "VIP页面支付失败/取消")
            }

        }
    }

    override fun onBackPressed() {
        // When the back arrow is hidden, system back behaves like skip and goes to the main
        // screen.
        if (!isShowBack) goMain() else super.onBackPressed()
    }

    override fun initData() {
        // getIntentStingValue returns "" rather than null, so an absent url becomes null here and
        // leads to the invalid-link toast.
        val url = if (!TextUtils.isEmpty(getIntentStingValue("url"))) getIntentStingValue("url") else null
        if (!TextUtils.isEmpty(getIntentStingValue("title"))) {
            viewBinding.titleBar.tvTitle.text = getIntentStingValue("title")
        }

        if (url != null)
            viewBinding.webView.loadUrl(url)
        else
            ToastUtils.showShort("无效链接")
    }

    /**
     * Serialises the map with Gson; for example, payStatus "0" gives {"payStatus":"0"}.
     */
    private fun getJsCallBackParams(map: HashMap<String, String>): String {
        return Gson().toJson(map)
    }


    /**
     * Looks for the key in three places: the plain string extra, then the "options" bundle, then,
     * for ACTION_VIEW intents only, the same-named query parameter of the data Uri. It returns ""
     * when all three are empty.
     */
    private fun getIntentStingValue(key: String): String {
        var extraStr = intent.getStringExtra(key)
        if (TextUtils.isEmpty(extraStr)) {
            extraStr = intent.getBundleExtra("options")?.getString(key, "")
        }
        // For example, a view intent whose data has ?title=Help gives "Help" for "title". A "url"
        // parameter whose host fails isOwnHost becomes null, so "" is returned and initData shows
        // the invalid-link toast.
        if (TextUtils.isEmpty(extraStr) && Intent.ACTION_VIEW == intent.action) {
            val uri: Uri? = intent.data
            uri?.let {
                // a view intent comes from outside the app: its url is opened, with the JsBridge, only on the app's own hosts
                extraStr = it.getQueryParameter(key)?.takeIf { value -> key != "url" || NetWorkConfig.isOwnHost(value) }
            }
        }
        return extraStr ?: ""
    }

    private fun initWebChromeClient() {
        // Installs the JsBridge's own WebViewClient subclass and overrides only loading feedback
        // and link routing, so the bridge handling in the superclass stays in place.
        viewBinding.webView.webViewClient = object : BridgeWebViewClient(viewBinding.webView) {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // The emptyWeb placeholder shows while a page loads. It is set to INVISIBLE when
                // loading finishes, so it still keeps its layout space.
                viewBinding.emptyWeb.isVisible = true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                viewBinding.emptyWeb.visibility = View.INVISIBLE
            }

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                LogUtil.d("shouldOverrideUrlLoading:$url")
                // Links are routed here only when the WebView reports a hit-test result for the
                // navigation; otherwise the superclass decides.
                val result: WebView.HitTestResult? = view?.hitTestResult
                //判断标签
                if (!TextUtils.isEmpty(url) && result != null) {
                    val uri = Uri.parse(url ?: "")
                    // http and https links load in this same WebView. Any other scheme except "yy"
                    // is handed to the system as ACTION_VIEW, such as a tel: link. yy urls, and
                    // schemes no app can open, fall through to the superclass.
                    if (uri.scheme.equals("http") || uri.scheme.equals("https")) {
                        view?.loadUrl(url!!)
                        return true
                    } else if (!uri.scheme.equals("yy")) {
                        try {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                            return true
                        } catch (e: ActivityNotFoundException) {
                            // When no activity handles the scheme, the exception is only printed
                            // and the url goes on to super below.
                            e.printStackTrace()
                        }
                    }
                }
                return super.shouldOverrideUrlLoading(view, url)
            }
        }

    }

    private fun initWebSettings() {
        val webSettings = viewBinding.webView.settings
        viewBinding.webView.requestFocusFromTouch()
        //支持javascript
        webSettings.javaScriptEnabled = true
        webSettings.pluginState = WebSettings.PluginState.ON
        // useWideViewPort together with loadWithOverviewMode makes pages laid out for a wide
        // viewport fit the screen width.
        webSettings.useWideViewPort = true //将图片调整到适合webVew的大小
        webSettings.loadWithOverviewMode = true // 缩放至屏幕的大小
        webSettings.setSupportZoom(false)
        webSettings.setDisplayZoomControls(false)
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.supportMultipleWindows()
        // Lets the page open new windows.
        webSettings.setSupportMultipleWindows(true)
        // LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
        // LOAD_DEFAULT: 根据cache-control决定是否从网络上取数据。
        // LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
        // LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT

        //设置允许访问文件数据
        webSettings.allowFileAccess = true
        webSettings.setNeedInitialFocus(true)
        webSettings.loadsImagesAutomatically = true
        webSettings.setNeedInitialFocus(true)
        webSettings.defaultTextEncodingName = "UTF-8" //设置编码格式
        // Compatibility mode lets an https page load some http resources instead of blocking all
        // of them.
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

    }

    private fun registerJsBridge() {
        // The DefaultHandler receives messages sent without a handler name; named calls go to
        // "func" below.
        viewBinding.webView.setDefaultHandler(DefaultHandler())
        // The page sends JSON with a method name and data. Any exception while parsing or handling
        // it is logged and swallowed, so the page then gets no callback.
        viewBinding.webView.registerHandler("func") { jsData, function ->
            LogUtil.e("JsBridge调用:$jsData")
            try {
                val jsonObject = JSONObject()
                // the user's token and profile go to pages on the app's own hosts alone
                val ownPage = NetWorkConfig.isOwnHost(viewBinding.webView.url)
                val jsonObj = GsonUtils.fromJson(jsData, WebViewResponse::class.java)
                if (function != null) {
                    // The callback is stored before dispatch, so the payment observers can answer
                    // it after the SDK returns.
                    jsCallBackMap.put(jsonObj.method.toString(), function)
                }
                when (jsonObj.method) {
                    H5CallNativeMethod.NativeMethod_closePage,
                    H5CallNativeMethod.NativeMethod_closeWebPage -> {
                        finish()
                    }

                    H5CallNativeMethod.NativeMethod_setNavbarColor ->
                        try {
                            // Only the title is read, through a different WebViewBean class. A
                            // parse error is ignored and leaves the title as it was.
                            val bean = Gson().fromJson(Gson().toJson(jsonObj.data), com.zalravia.library_model.bean.WebViewBean::class.java)
                            if (!(bean.title.isNullOrEmpty()))
                                viewBinding.titleBar.tvTitle.text = bean.title
                        } catch (e: Exception) {
                        }

                    H5CallNativeMethod.NativeMethod_goNativRoute -> {
                        val bean: WebViewBean = Gson().fromJson(JSON.toJSONString(jsonObj.data), WebViewBean::class.java)
                        if (!bean.routePath.isNullOrEmpty()) {
                            // The page is closed only when closePage is 1 and navigation arrives,
                            // so a failed route leaves it open.
                            RouteFactory.goPageWithScheme(bean.routePath ?: "", object : NavCallback() {
                                override fun onArrival(postcard: Postcard?) {
                                    if (bean.closePage != null && 1 == bean.closePage) {
                                        finish()
                                    }
                                }
                            })
                        }
                    }

                    H5CallNativeMethod.NativeMethod_openWechat -> {
                        WechatUtil.wxApi.openWXApp()
                    }

                    H5CallNativeMethod.NativeMethod_getUser -> {
                        try {
                            // The user JSON gets advisorNo as a copy of userNo. No callback is
                            // made when there is no stored user or the page is not on an own host.
                            val dbBean: UserInfo? = DataBaseUtil.queryUserInfo()
                            if (dbBean != null && ownPage) {
                                val obj = JSON.parseObject(GsonUtils.toJson(dbBean))
                                obj["advisorNo"] = dbBean.userNo

                                function?.onCallBack(obj.toJSONString())
                            }
                        } catch (e: Exception) {
                        }

                    }

                    H5CallNativeMethod.NativeMethod_getAccessToken -> {
                        // Always answers once at once: with the token under both keys for a
                        // logged-in own page, otherwise with an empty {}. For own pages the
                        // callback is then also passed to viewModel.requestToken.
                        if (DataBaseUtil.queryUserInfo() != null && ownPage) {
                            val token = XKeyValue.getString("access_token")
                            jsonObject["Authorization"] = token
                            jsonObject["accessToken"] = token
                            function?.onCallBack(jsonObject.toJSONString())
                        }else {
                            function?.onCallBack(jsonObject.toJSONString())
                        }
                        if (ownPage) viewModel.requestToken(function)
                    }

                    H5CallNativeMethod.NativeMethod_getAccessTokenByRefreshToken -> {
                        // Pages on other hosts get no answer to this call.
                        if (ownPage) viewModel.requestToken(function)
                    }

                    H5CallNativeMethod.NativeMethod_getPlatform -> {
                        // Sends the app's HTTP headers as JSON, with Authorization removed from
                        // the returned map for pages on other hosts.
                        val js: String? = Gson().toJson(HttpRequestUtil.getHttpHeaders().apply { if (!ownPage) remove("Authorization") })
                        LogUtil.d(js!!)
                        function?.onCallBack(js)
                    }

                    H5CallNativeMethod.NativeMethod_getAppName -> {
                        function?.onCallBack(this@WebActivity.getString(R.string.app_name))
                    }

                    H5CallNativeMethod.NativeMethod_doUserLogin -> {
                        // A repeated tap is ignored. Otherwise the stored user, calendar and user
                        // tables are cleared and both tokens are blanked before the login page
                        // opens; this page stays open.
                        if (OnClickUtils.isOnDoubleClick()) {
                            return@registerHandler
                        }
                        //清除数据库数据
                        DBUtil.deleteAllUserTab()
                        DataBaseUtil.deleteUserInfo()
                        DataBaseUtil.deleteCalenderInfo()
                        //移除本地保存的token
                        XKeyValue.putString("refresh_token", "")
                        XKeyValue.putString("access_token", "")
                        RouteFactory.goLogin()
                    }

                    H5CallNativeMethod.NativeMethod_sendPayState -> {
                        val payStatus: PayStatus = GsonUtils.fromJson(JSON.toJSONString(jsonObj.data), PayStatus::class.java)
                    }

                    H5CallNativeMethod.NativeMethod_setNaviteSpot -> {
                        // Forwards the page's eventId to tracking, or "" when it is absent.
                        val bean: WebViewBean = Gson().fromJson(JSON.toJSONString(jsonObj.data), WebViewBean::class.java)
                        BuriedPointUtil.addTDBuriedPoint(bean.eventId ?: "")
                    }

                    H5CallNativeMethod.NativeMethod_flippedpay,
                    H5CallNativeMethod.NativeMethod_pay -> {
                        BuriedPointUtil.addBuriedPoint("app_pro_order_create", "VIP页面点击支付")
                        val bean: WebViewBean = Gson().fromJson(JSON.toJSONString(jsonObj.data), WebViewBean::class.java)
                        val obj = JSONObject()
                        obj["sourceAd"] = bean.sourceAd
                        when (jsonObj.method) {
                            H5CallNativeMethod.NativeMethod_flippedpay -> {
                                obj["goodsNo"] = bean.goodsNo
                                if (bean.goodsType != null && bean.goodsType != 0) {
                                    obj["goodsType"] = bean.goodsType
                                }
                            }
                            H5CallNativeMethod.NativeMethod_pay -> {
                                obj["goodsNo"] = bean.productId
                                if (bean.goodsType != null && bean.goodsType != 0) {
                                    obj["goodsType"] = bean.goodsType
                                }
                            }
                        }

                        if (bean.payType == WebViewBean.PayType.ALI) {
                            // These codes match the "1" and "2" that the createOrderData observer
                            // switches on.
                            obj["payType"] = "1"
                            viewModel.requestCreateOrder(obj)
                        } else if (bean.payType == WebViewBean.PayType.WECHAT) {
                            if (WechatUtil.wxApi.isWXAppInstalled().not()) {
                                ToastUtils.showShort("未安装微信")
                                // Without WeChat no order is created, and the page hears payStatus
                                // "0" right away through the callback of this call.
                                jsonObject["payStatus"] = "0"
                                function?.onCallBack(jsonObject.toJSONString())
                                function?.onCallBack(jsonObject.toJSONString())
                                return@registerHandler
                            } else {
                                obj["payType"] = "2"
                                viewModel.requestCreateOrder(obj)
                            }
                        } else {
                            // Any other pay type shows a toast only; the page gets no callback.
                            ToastUtils.showShort("支付类型错误")
                        }
                    }

                    H5CallNativeMethod.NativeMethod_openBrowser -> {
                        try {
                            val bean: WebViewBean = GsonUtils.fromJson(JSON.toJSONString(jsonObj.data), WebViewBean::class.java)
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse(bean.url ?: "")
                            // The browser is started only if some app resolves the intent, so a
                            // url nothing can open is dropped silently.
                            if (intent.resolveActivity(packageManager) != null) {
                                startActivity(intent)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    H5CallNativeMethod.NativeMethod_goToMiniProgram -> {
                        val bean: MiniProgramBean = GsonUtils.fromJson(JSON.toJSONString(jsonObj.data), MiniProgramBean::class.java)
                        // The data is parsed into MiniProgramBean and passed as is to WechatUtil.
                        WechatUtil.pullUpMiniProgram(bean)
                    }

                    H5CallNativeMethod.NativeMethod_joinQQGroup -> {
                        // data: {"qq": ..., "sign": ...}
                        val bean = jsonObj.data
                        // A missing "qq" or "sign" makes the !! below throw, and the outer catch
                        // logs it.
                        if (jsData != null && null != bean) {
                            val data = JSONObject.parseObject(JSON.toJSONString(bean))
                            val qq = data.getString("qq")
                            val sign = data.getString("sign")
                            val mTencent = FlipAppContext.flipAppContext.tencentInstance
                            if (mTencent != null && mTencent.isQQInstalled(this)) {
                                ShareUtil.joinToQQ(sign!!, qq!!)
                            } else {
                                showToast("QQ尚未安装")
                            }
                        }
                    }

                    else -> {}
                }
            } catch (e: Exception) {
                LogUtil.e("JsBridge数据解析异常:" + e.message)
            }
        }
    }

    /**
     * 调起微信支付
     * @param bean
     */
    private fun goWeChatPay(bean: WXOrderInfoBean) {
        // The fields come from the server's prepay map. packageValue is the fixed "Sign=WXPay"
        // value that WeChat's app payment expects, and the result returns later through the
        // "wx_pay_state" event.
        val req = PayReq()
        req.appId = bean.appid
        req.packageValue = "Sign=WXPay"
        req.timeStamp = bean.timestamp
        req.prepayId = bean.prepayid
        req.partnerId = bean.partnerid
        req.nonceStr = bean.noncestr
        req.sign = bean.sign
        val signParams = TreeMap<String, String>()
        signParams["appid"] = req.appId
        signParams["partnerid"] = req.partnerId
        signParams["prepayid"] = req.prepayId
        signParams["noncestr"] = req.nonceStr
        signParams["timestamp"] = req.timeStamp
        signParams["package"] = req.packageValue
        WechatUtil.requestWechatPay(req)
    }

    /**
     * 调起支付宝支付
     * @param orderInfo 后台接口直接返回支付宝的加密sign信息
     * @param orderId 订单Id
     */
    private fun goAliPay(orderInfo: String, orderId: Long) {
        // payV2 blocks until the Alipay flow ends, so it runs on its own thread. The true argument
        // asks the SDK to show its loading view. The result map is posted to the view model's
        // handler as an SDK_PAY_FLAG message, with the orderId in its bundle.
        val payRunnable = Runnable {
            LogUtil.d("golAiPay: $orderInfo")
            val alipay = PayTask(this)
            val result: Map<String, String> = alipay.payV2(orderInfo, true)
            val msg = Message().apply {
                what = viewModel.SDK_PAY_FLAG
                obj = result
            }
            val bundle = Bundle()
            bundle.putLong("orderId", orderId)
            msg.data = bundle
            viewModel.mHandler.sendMessage(msg)
        }
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    /**
     * Method names the page may send in the "method" field. Names without a branch in
     * registerHandler, such as hiddenSkip, are accepted and ignored through the else branch, but
     * their callback is still stored.
     */
    companion object H5CallNativeMethod {

        const val JSMethod_needIntercipt = "needIntercipt"
        const val NativeMethod_goToLesson = "goToLesson"
        const val NativeMethod_flippedGoToLesson = "flippedGoToLesson"
        const val NativeMethod_pay = "pay"
        const val NativeMethod_flippedpay = "flippedpay"
        const val NativeMethod_sendPayState = "sendPayState"

        const val NativeMethod_getAccessToken = "getAccessToken" //获取本地存储用户的token
        const val NativeMethod_doUserLogin = "doUserLogin"  //登录
        const val NativeMethod_getAccessTokenByRefreshToken = "getAccessTokenByRefreshToken"  //通过刷新令牌获取Token
        const val NativeMethod_setNavbarColor = "setNavbarColor"   //设置页面标题

        const val NativeMethod_getPlatform = "getPlatform"  //获取请求头信息
        const val NativeMethod_getUser = "getUser"  //获取用户信息
        const val NativeMethod_getAppName = "getAppName"    //获取app名称
        const val NativeMethod_goNativRoute = "goNativeRoute"   //指定一个内页跳转
        const val NativeMethod_onViewGoods = "onViewGoods"

        const val NativeMethod_addTeacherWechat = "addTeacherWechat"
        const val NativeMethod_openWechat = "openWechat"   //打开微信


        const val NativeMethod_closePage = "closePage" //关闭页面
        const val NativeMethod_closeWebPage = "closeWebPage" //关闭页面

        const val NativeMethod_inviteShare = "inviteShare"

        const val NativeMethod_showAddTeacherAlert = "showAddTeacherAlert"
        const val NativeMethod_showReceiveAward = "showReceiveAward"
        const val NativeMethod_openBrowser = "openBrowser"     //打开浏览器

        const val NativeMethod_openAlbumCameraSelect = "openAlbumCameraSelect"
        const val NativeMethod_hiddenSkip = "hiddenSkip"

        const val NativeMethod_openCustomzation = "openCustomzation"
        const val NativeMethod_showCustomzationPage = "showCustomzationPage"

        const val NativeMethod_goToMiniProgram = "goToMiniProgram"  //直接跳转小程序
        const val NativeMethod_goToCourseDetail = "goToCourseDetail"

        const val NativeMethod_qqInstalled = "qqInstalled"
        const val NativeMethod_joinQQGroup = "joinQQGroup"

        const val NativeMethod_setNaviteSpot = "setNaviteSpot" //用于原生打点


    }

    override fun immersionBar() {
        // Draws edge to edge with a transparent navigation bar; vTopBar stands in for the status
        // bar's height, and the status bar icons are set dark.
        ImmersionBar.with(this).fullScreen(true).navigationBarColor(R.color.transparent).statusBarView(viewBinding.vTopBar).statusBarDarkFont(true, 0.2f).init()
    }

    override fun setViewBinding(): ActivityWebBinding {
        return ActivityWebBinding.inflate(layoutInflater)
    }
    override fun getPageName(): String {
        return "webView"
    }

    override fun setViewModelClass(): Class<WebViewModel> {
        return WebViewModel::class.java
    }
}
