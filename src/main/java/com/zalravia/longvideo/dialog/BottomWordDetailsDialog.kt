/*
 * Shows a full-screen bottom sheet that loads a word-detail web page for the given word and
 * answers that page's JavaScript bridge calls. onCreate stretches the window to the screen, then
 * sets up the WebView and a single "func" bridge handler before loading the page. The handler
 * picks an action from the request's method name: open a video screen, query the collection state,
 * or toggle it with a save or cancel request. Each network reply is sent back to the page as a
 * small JSON object with isCollected and code. isCollected and initialCollect are shared by these
 * callbacks and by dismiss, which posts a refresh event only when the state has changed since the
 * first successful query.
 */
package com.zalravia.longvideo.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.github.lzyzsd.jsbridge.DefaultHandler
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.zalravia.common.config.ApiConfig
import com.zalravia.common.http.HttpUtils
import com.zalravia.common.util.GsonUtils
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.common.util.ToastUtils
import com.zalravia.common.util.eventbus.XEventBus
import com.vo.common.bean.exception.WebCollectWordInfo
import com.zalravia.library_model.bean.WebViewResponse
import com.zalravia.longvideo.databinding.DialogBottomWordDetailsBinding
import com.zalravia.longvideo.ui.word.LandWordPlayActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * The theme defaults to a full-screen dialog style, and word is used both to build the page URL
 * and as the refresh event payload.
 */
@SuppressLint("SetJavaScriptEnabled", "NewApi", "CheckResult")
class BottomWordDetailsDialog(
    context: Context,
    private val word: String,
    theme: Int = com.zalravia.common.R.style.FullScreenDialogStyle
) : BottomSheetDialog(context, theme) {

    /**
     * Stays null until queryWord succeeds, so dismiss posts nothing if the page never asked for
     * the state or the query failed.
     */
    private var initialCollect: Boolean? = null
    /**
     * The dialog's own view of the state; it decides whether a set request saves or cancels, and
     * it changes only on successful responses.
     */
    private var isCollected = false
    lateinit var viewBinding: DialogBottomWordDetailsBinding
    /**
     * Keyed by method name, so a repeated method replaces its earlier callback.
     */
    private val jsCallBackMap = HashMap<String, CallBackFunction>()
    /**
     * Method names are compared against WebViewResponse.method in the bridge handler.
     */
    private val OPEN_WORD_IN_VIDEO = "openWordInVideo"

    // 设置是否收藏
    private val SET_WORD_IS_COLLECTED = "setWordIsCollected"

    // 获取是否收藏
    private val GET_WORD_IS_COLLECTED = "getWordIsCollected"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.attributes?.windowAnimations = com.zalravia.common.R.style.dialog_anim_bottom //设置窗口弹出动画
        //设置window布局
        viewBinding = DialogBottomWordDetailsBinding.inflate(layoutInflater)
        setContentView(
            viewBinding
                .root
        )
        // Removing the decor padding lets the MATCH_PARENT size below reach the screen edges.
        window?.decorView?.setPadding(0, 0, 0, 0)
        //获得window窗口的属性
        val layoutParams = window?.attributes
        //设置窗口高度为充满全屏
        layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        //设置窗口宽度为充满全屏
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.gravity = Gravity.BOTTOM
        layoutParams?.verticalMargin = 0f
        layoutParams?.horizontalMargin = 0f
        //将属性设置给窗体
        window?.attributes = layoutParams

        // 避免对话框自适应内容缩小
        window?.decorView?.minimumHeight = context.resources.displayMetrics.heightPixels
        // These minimums come from the display metrics at creation time, so they match the
        // orientation the dialog was created in.
        window?.decorView?.minimumWidth = context.resources.displayMetrics.widthPixels
        // 内容区域背景透明
        window?.decorView?.setBackgroundColor(ContextCompat.getColor(context, com.zalravia.longvideo.R.color.transparent))
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // 底部弹窗容器背景透明
        val bottomSheet = window?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.setBackgroundResource(android.R.color.transparent)
        // When the page is at its top (it cannot scroll in direction -1), the bottom sheet may
        // intercept the gesture, so a downward drag moves the sheet. Otherwise the WebView keeps
        // the gesture and scrolls its content.
        viewBinding.webWordDetails.setOnTouchListener { v, event ->
            if (!viewBinding.webWordDetails.canScrollVertically(-1)) {
                viewBinding.webWordDetails.requestDisallowInterceptTouchEvent(false)
            }else{
                viewBinding.webWordDetails.requestDisallowInterceptTouchEvent(true)
            }
            // Returning false still lets the WebView handle the event itself.
            false
        }
        // Settings and the bridge handler must be in place before loadUrl, so the page can call in
        // as soon as it runs.
        initWebSettings()
        registerJsBridge()
        // The word is URL-encoded before it is appended.
        viewBinding.webWordDetails.loadUrl(ApiConfig.getInstance().HTML_WORD_DETAIL + Uri.encode(word))
    }

    fun initWebSettings() {
        val settings = viewBinding.webWordDetails.getSettings()
        viewBinding.webWordDetails.requestFocusFromTouch()
        settings.javaScriptEnabled = true
        settings.pluginState = WebSettings.PluginState.ON
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        // A fixed 100 keeps page text at its own size whatever the system font scale is.
        settings.textZoom = 100
        settings.setSupportZoom(false)
        settings.setSupportZoom(false)
        settings.setDisplayZoomControls(false)
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

        settings.supportMultipleWindows()
        settings.setSupportMultipleWindows(true)
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        settings.setCacheMode(WebSettings.LOAD_DEFAULT)
        settings.allowFileAccess = true
        settings.setNeedInitialFocus(true)
        settings.loadsImagesAutomatically = true
        settings.setNeedInitialFocus(true)
        settings.defaultTextEncodingName = "UTF-8"
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // Extends BridgeWebViewClient so the jsbridge message handling keeps working. Each
        // override calls super first and then only toggles the placeholder.
        viewBinding.webWordDetails.webViewClient = object :
            BridgeWebViewClient(viewBinding.webWordDetails) {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                viewBinding.emptyWordDetails.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // INVISIBLE hides the placeholder but keeps its layout space once any page
                // finishes loading.
                viewBinding.emptyWordDetails.visibility = View.INVISIBLE
            }
        }
    }

    private fun registerJsBridge() {
        // Messages sent without a handler name go to DefaultHandler. Page requests arrive on
        // "func" as JSON carrying method and data.
        viewBinding.webWordDetails.setDefaultHandler(DefaultHandler())
        viewBinding.webWordDetails.registerHandler("func") { data, function: CallBackFunction? ->
            try {
                val params = JSONObject()
                val webViewResponse = GsonUtils.fromJson(data, WebViewResponse::class.java)
                if (function != null) {
                   jsCallBackMap.put("${webViewResponse.method}",function)
                }
                when(webViewResponse.method) {
                    OPEN_WORD_IN_VIDEO -> {
                        val intent = Intent(context, LandWordPlayActivity::class.java)
                        // The data is serialized again with fastjson, so the activity receives it
                        // as a JSON string under "videoInfo".
                        intent.putExtra("videoInfo", JSON.toJSONString(webViewResponse.data))
                        context.startActivity(intent)
                    }
                    SET_WORD_IS_COLLECTED->{
                        // Going through a fastjson string and then Gson turns data, whatever type
                        // it was parsed into, into a WebCollectWordInfo.
                        val collectWordInfo = Gson().fromJson(JSON.toJSONString(webViewResponse.data), WebCollectWordInfo::class.java)
                        // The choice follows the local isCollected, not the page's request. For
                        // example, after a query reported "1", a set request cancels by wordNo;
                        // otherwise it saves by word text. Missing fields become empty strings.
                        if (isCollected) {
                            // If the page sent no callback, function!! throws, the catch below
                            // logs it, and the request does nothing.
                            this.cancelSaveWord(collectWordInfo.wordNo?:"", function!!)
                        } else {
                            this.saveWord(collectWordInfo.word?:"", function!!)
                        }
                    }
                    GET_WORD_IS_COLLECTED->{
                        val collectWordInfo = Gson().fromJson(JSON.toJSONString(webViewResponse.data), WebCollectWordInfo::class.java)
                        this.queryWord(collectWordInfo.word?:"", function!!)
                    }
                }
            } catch (e: Exception) {
                Log.e("BottomWordDetailsDialog", "bridge call failed", e)
                function?.onCallBack(getJsCallBackParams(hashMapOf(Pair("isCollected", isCollected), Pair("code", 500))))
            }
        }
    }

    /**
     * Sends the word as a JSON body and handles results on the main thread. On success, collected
     * == "1" gives true, and any other value including null gives false. That result also becomes
     * the initialCollect baseline, and the reply is {"isCollected":…,"code":0}. A response that is
     * not a success sends no reply. An error replies with code 500 and shows a toast.
     */
    private fun queryWord(word:String,function: CallBackFunction){
        val params: HashMap<String, Any> = HashMap()
        params["word"] = word
        // HttpUtils.addDisposable takes the subscription in this one-element array.
        val disposable = arrayOfNulls<Disposable>(1)
        disposable[0] = HttpUtils.getOneSentenceRetrofitApi()
            .queryWord(HttpUtils.getRequestBodyForJson(RequestParamsUtil.generateStringParams(params)))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { commonResponse ->
                    if (commonResponse.isSuccess) {
                        isCollected = commonResponse.datas?.collected == "1"
                        initialCollect = isCollected
                        val params = hashMapOf<String,Any>()
                        params["isCollected"] = isCollected
                        params["code"] = 0
                        function.onCallBack(getJsCallBackParams(params))
                    }
                },
                { throwable ->
                    val params = hashMapOf<String,Any>()
                    params["isCollected"] = isCollected
                    params["code"] = 500
                    function.onCallBack(getJsCallBackParams(params))
                    HttpUtils.showErrorToast(throwable,"查询单词详情失败");
                }
            )
        HttpUtils.addDisposable(disposable)
    }



    /**
     * Saves the word by its text. Only a successful response sets isCollected to true and replies
     * code 0. A response that is not a success leaves the page waiting with no reply, and an error
     * replies with code 500.
     */
    private fun saveWord(word:String,function: CallBackFunction){
        val params: HashMap<String, Any> = HashMap()
        params["word"] = word
        val disposable = arrayOfNulls<Disposable>(1)
        disposable[0] = HttpUtils.getOneSentenceRetrofitApi()
            .saveWord(HttpUtils.getRequestBodyForJson(RequestParamsUtil.generateStringParams(params)))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { commonResponse ->
                    if (commonResponse.isSuccess) {
                        ToastUtils.showShort("收藏成功")
                        isCollected = true
                        val params = hashMapOf<String,Any>()
                        params["isCollected"] = true
                        params["code"] = 0
                        function.onCallBack(getJsCallBackParams(params))
                    }
                },
                { throwable ->
                    val params = hashMapOf<String,Any>()
                    params["isCollected"] = isCollected
                    params["code"] = 500
                    function.onCallBack(getJsCallBackParams(params))
                    HttpUtils.showErrorToast(throwable,"收藏单词失败")
                }
            )
        HttpUtils.addDisposable(disposable)
    }



    /**
     * Cancels by the word's number, sent as a one-element wordNos list and serialized with
     * GsonUtils instead of RequestParamsUtil. For example, "12" gives {"wordNos":["12"]}. Success
     * sets isCollected to false.
     */
    private fun cancelSaveWord(wordNo:String,function: CallBackFunction){
        val noList = arrayOf(wordNo)
        val params: HashMap<String, Any> = HashMap()
        params["wordNos"] = noList
        val jsonParams = JSONObject()
        for (entry in params.entries) {
            jsonParams[entry.key] = entry.value
        }
        val disposable = arrayOfNulls<Disposable>(1)
        disposable[0] = HttpUtils.getOneSentenceRetrofitApi()
            .cancelSaveWord(HttpUtils.getRequestBodyForJson(GsonUtils.toJson(params)))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { commonResponse ->
                    if (commonResponse.isSuccess) {
                        ToastUtils.showShort("取消收藏成功")
                        isCollected = false
                        val params = hashMapOf<String,Any>()
                        params["isCollected"] = false
                        params["code"] = 0
                        function.onCallBack(getJsCallBackParams(params))
                    }
                },
                { throwable ->
                    val params = hashMapOf<String,Any>()
                    params["isCollected"] = true
                    params["code"] = 500
                    function.onCallBack(getJsCallBackParams(params))
                    HttpUtils.showErrorToast(throwable,"取消收藏单词失败")
                }
            )
        HttpUtils.addDisposable(disposable)

    }

    /**
     * The window stays non-focusable while it is shown and the system bars are hidden. Focus is
     * allowed again afterward so the WebView can take input. If window is null, super.show() is
     * never called.
     */
    override fun show() {
        window?.let { window ->
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            super.show()
            setFullscreen()
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        }

    }

    /**
     * Compares the state at close with the first queried state. For example, a query reports false
     * and the user saves, so true ≠ false and refresh_vocabulary is posted with word. Saving and
     * then cancelling returns to false, so nothing is posted.
     */
    override fun dismiss() {
        val collected = initialCollect
        if (collected != null && collected != isCollected) {
            XEventBus.post("refresh_vocabulary", word)
        }
        super.dismiss()
    }

    /**
     * Serializes the map with Gson, for example {"isCollected":false,"code":0}. Key order follows
     * HashMap iteration.
     */
    internal fun getJsCallBackParams(params: HashMap<String, Any>): String {
        return Gson().toJson(params).toString()
    }

    /**
     * On P and later, short-edge cutout mode lets content extend into a display cutout. On R and
     * later, the insets controller hides the status and navigation bars, and a swipe brings them
     * back only for a moment. Older versions get the same immersive result through the
     * systemUiVisibility flags.
     */
    private fun setFullscreen() {
        window?.let { window ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val lp = window.attributes
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowCompat.setDecorFitsSystemWindows(window, false)
                val windowInsetsController =
                    WindowInsetsControllerCompat(window, window.decorView)
                windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
                windowInsetsController.systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            } else {
                window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN)
            }
        }
    }
}
