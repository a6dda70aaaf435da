/*
 * Shows a bottom-anchored dialog that loads a web page for one word and lets that page read and
 * toggle the word's collected state through a JS bridge handler named "func". The page sends JSON
 * holding a method name and data, and the handler routes it to navigation, queryWord, saveWord or
 * cancelSaveWord. Each request is observed on the main thread, where it updates the shared
 * isCollected and wordInfo, the local word table and the event bus. Each then answers the page
 * through its callback with a JSON string of isCollected and code. queryWord fills wordInfo, which
 * the save path writes to the database and the cancel path uses as its delete key.
 */
package com.zalravia.fanzhuan.widget

import android.app.Dialog
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebSettings
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.github.lzyzsd.jsbridge.DefaultHandler
import com.google.gson.Gson
import com.zalravia.common.config.ApiConfig
import com.zalravia.common.factory.RouteFactory
import com.zalravia.common.util.DBUtil
import com.zalravia.common.util.GsonUtils
import com.zalravia.common.util.LogUtil
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.common.util.eventbus.XEventBus
import com.zalravia.common.widget.LollipopFixedJSWebView
import com.zalravia.fanzhuan.R
import com.zalravia.fanzhuan.util.FlipHttpUtils
import com.vo.common.bean.exception.WebCollectWordInfo
import com.zalravia.library_model.bean.WebViewResponse
import com.zalravia.library_model.db.UnitWordsTab
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import java.util.HashMap

/**
 * Dialog for a single word: word is appended to the detail page URL, and theme is passed straight
 * to the platform Dialog.
 */
class FlipWordDetailDialog(val activity: FragmentActivity, val word:String, theme: Int):
    Dialog(activity,theme) {
    private lateinit var webWordDetails: LollipopFixedJSWebView

    /**
     * Keeps the latest page callback for each bridge method name, so a later call with the same
     * method replaces the earlier entry.
     */
    private val jsCallBackMap:HashMap<String,CallBackFunction> = HashMap()

    //打开单词详情,视频实况信息
    private val OPEN_WORD_IN_VIDEO = "openWordInVideo"

    //设置单词的收藏是否成功
    private val SET_WORD_IS_COLLECTED = "setWordIsCollected"
    /**
     * Method name the page sends to ask whether the word is already collected, which routes to
     * queryWord.
     */
    private val GET_WORD_IS_COLLECTED = "getWordIsCollected"

    /**
     * Set only from a successful queryWord response; saveWord stores it locally and cancelSaveWord
     * uses its wordNo to delete the local row.
     */
    private var wordInfo: UnitWordsTab?=null

    /**
     * Chooses between cancel and save when the page toggles; queryWord sets it from the local
     * database, saveWord sets it to true and cancelSaveWord sets it to false.
     */
    private var isCollected = false//标记是否收藏

    /**
     * Runs during construction, so the view is built and the page starts loading before show is
     * ever called.
     */
    init {
        initView()
    }

    private fun initView() {
        setContentView(R.layout.dialog_flip_word_details)
        // Padding is removed and the width is forced to the display width so the dialog spans the
        // screen edge to edge, sitting at the bottom at its content height.
        window?.decorView?.setPadding(0, 0, 0, 0)
        var layoutParams = window?.attributes
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams?.gravity = Gravity.BOTTOM
        layoutParams?.verticalMargin = 0f
        layoutParams?.horizontalMargin = 0f
        window?.attributes = layoutParams
        window?.decorView?.minimumWidth = context.resources.displayMetrics.widthPixels
        window?.decorView?.setBackgroundColor(ContextCompat.getColor(context, com.zalravia.common.R.color.base_transparent))
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // findViewById returns a platform type; the !! throws at construction if the layout lacks
        // this id.
        webWordDetails = findViewById<LollipopFixedJSWebView>(R.id.web_word_details)!!
        findViewById<AppCompatImageView>(R.id.iv_word_details_close).setOnClickListener {
            dismiss()
        }
        // Settings and bridge handlers are installed before loadUrl, so the page's first bridge
        // calls already find the "func" handler.
        initWebSettings()
        registerJsBridge()
        // The word is URL-encoded and appended to the base URL; for "apple" the request is
        // HTML_WORD_DETAIL followed by "apple".
        webWordDetails.loadUrl(ApiConfig.instance.HTML_WORD_DETAIL + Uri.encode(word))
    }

    fun initWebSettings() {
        val mSettings: WebSettings = webWordDetails.settings
        webWordDetails.requestFocusFromTouch()
        //支持javascript
        mSettings.javaScriptEnabled = true
        mSettings.pluginState = WebSettings.PluginState.ON
        mSettings.useWideViewPort = true
        mSettings.loadWithOverviewMode = true
        // A zoom of 100 keeps page text at its own size whatever the system font scale is.
        mSettings.textZoom = 100 //缩放的比例
        mSettings.setSupportZoom(false)

        // 关闭缩放按钮
        mSettings.setSupportZoom(false)
        mSettings.setDisplayZoomControls(false)
        // SINGLE_COLUMN makes the WebView fit content into the column width of the screen.
        mSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

        //设置支持多窗口
        mSettings.supportMultipleWindows()
        // The call above only reads the setting; this line actually enables multiple windows.
        mSettings.setSupportMultipleWindows(true)

        // html5解决方案
        mSettings.domStorageEnabled = true
        mSettings.databaseEnabled = true
        mSettings.cacheMode = WebSettings.LOAD_DEFAULT

        mSettings.setAllowFileAccess(true)
        //webview的焦点重定向
        mSettings.setNeedInitialFocus(true)

        //KitKat及以上自动加载图片
        mSettings.loadsImagesAutomatically = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) true else false
        //webview的焦点重定向
        mSettings.setNeedInitialFocus(true)
        // Text without a declared charset is decoded as UTF-8.
        mSettings.defaultTextEncodingName = "UTF-8"//设置编码格式

        // On Lollipop and later, compatibility mode lets a secure page load some insecure
        // subresources instead of blocking all of them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) mSettings.setMixedContentMode(
            WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        )

    }

    /**
     * Everything the page asks of the app arrives through the single "func" handler; the method
     * field of the payload picks the action.
     */
    private fun registerJsBridge(){
        //注册默认的handler，接收js调用回调时使用
        webWordDetails.setDefaultHandler(DefaultHandler())

        //设置回调callback,和h5增加绑定，用于js端调用kotlin端方法
        webWordDetails.registerHandler("func") { data, function ->
            LogUtil.e("JsBridge调用:$data")
            try {
                //解析h5传递过来的数据和方法名方法名对应的回调函数实例
                val webViewRes = GsonUtils.fromJson(data, WebViewResponse::class.java)
                // Callbacks are stored under the method name only when the page supplied one.
                if (function != null) {
                    jsCallBackMap["${webViewRes.method}"] = function
                }
                when {
                    /**
                     * 打开视频单词详情
                     */
                    webViewRes.method == OPEN_WORD_IN_VIDEO -> {
                        // The page's data object is reserialized to a JSON string with fastjson
                        // and passed under "videoInfo" to the word clip's route.
                        val bundle = Bundle()
                        bundle.putString("videoInfo", JSON.toJSONString(webViewRes.data))
                        RouteFactory.go("/longVideo/wordPlay", bundle)
                    }
                    webViewRes.method == SET_WORD_IS_COLLECTED -> {
                        // The data is turned into JSON text with fastjson and parsed again with
                        // Gson into WebCollectWordInfo.
                        val wordInfo = Gson().fromJson(JSON.toJSONString(webViewRes.data),WebCollectWordInfo::class.java)

                        // Cancelling is keyed by wordNo and saving by word text; a missing field
                        // becomes an empty string.
                        if (isCollected){//现在已经收藏了该单词，再点击表示取消收藏这个单词
                            cancelSaveWord(wordInfo.wordNo ?:"",function!!)
                        }else
                            //保存单词到收藏后端
                            saveWord(wordInfo.word ?:"",function!!)
                    }
                    webViewRes.method == GET_WORD_IS_COLLECTED -> {
                        val wordInfo = Gson().fromJson(JSON.toJSONString(webViewRes.data),WebCollectWordInfo::class.java)
                        // Only the word text is sent; the collected flag itself comes from the
                        // local database in queryWord.
                        queryWord(wordInfo.word ?:"", function!!)
                    }
                }
            } catch (e: JSONException) {
                LogUtil.e("JsBridge数据解析异常:" + e.message)
            }
        }
    }


    /**
     * Looks up the word on the server and tells the page whether it is collected, using local data
     * for that flag.
     */
    private fun queryWord(word:String,function: CallBackFunction) {
        // Launched in the activity's lifecycle scope on IO, while results are observed on the main
        // thread, so fields, toasts and callbacks are touched there; the subscription is
        // registered with addDisposable.
        activity.lifecycleScope.launch(Dispatchers.IO) {

            val paramsMap = HashMap<String, Any>()
            paramsMap["word"] = word
            // A rejected reply or a request error gives the page code 500 with the word's current
            // isCollected, and a toast is shown.
            val answerQueryFailed = {
                val failedMap = HashMap<String, Any>()
                failedMap["isCollected"] = isCollected
                failedMap["code"] = 500
                function.onCallBack(getJsCallBackParams(failedMap))

                FlipHttpUtils.showErrorToast(context,"查询单词详情失败")
            }

            FlipHttpUtils.addDisposable(
                FlipHttpUtils.flipRetrofitApi.queryWordInfo(
                    FlipHttpUtils.getRequestBodyForJson(
                        RequestParamsUtil.generateStringParams(
                            paramsMap
                        )
                    )
                ).observeOn(AndroidSchedulers.mainThread()) .subscribe(
                    { response ->
                        if (response.isSuccess) {
                            // The whole server record is kept so that a later save can write it to
                            // the local table.
                            wordInfo = response.datas
                            val wordNo = wordInfo?.wordNo ?:""
                            //查询当前的单词是否已经收藏
                            isCollected = DBUtil.isCollectedWord(wordNo)

                            val paramsMap = HashMap<String, Any>()
                            paramsMap["isCollected"] = isCollected
                            paramsMap["code"] = 0
                            // The page receives a string such as {"isCollected":false,"code":0}.
                            function.onCallBack(getJsCallBackParams(paramsMap))
                        } else {
                            answerQueryFailed()
                        }
                    },
                    {
                        answerQueryFailed()
                    }
                )
            )
        }
    }

    /**
     * Collects the word on the server by its text, then mirrors the change locally and notifies
     * listeners.
     */
    fun saveWord(word:String, function: CallBackFunction){
        activity.lifecycleScope.launch(Dispatchers.IO) {

            val paramsMap = HashMap<String, Any>()
            paramsMap["word"] = word

            FlipHttpUtils.addDisposable(
                FlipHttpUtils.flipRetrofitApi.getCollectWordByWord(
                    FlipHttpUtils.getRequestBodyForJson(
                        RequestParamsUtil.generateStringParams(
                            paramsMap
                        )
                    )
                ).observeOn(AndroidSchedulers.mainThread()) .subscribe(
                    { response ->
                        if (response.isSuccess) {
                            FlipHttpUtils.showToast(context,"收藏成功")
                            // Setting this makes the page's next toggle take the cancel branch.
                            isCollected = true

                            //将单词保存到本地数据库中
                            wordInfo?.apply {
                                // The local row is only written when queryWord has already filled
                                // wordInfo.
                                DBUtil.addWordsTab(this)
                            }

                            //更新界面上的收藏状态
                            XEventBus.post("word_collect_state",1)

                            // The page is told the word is now collected with code 0.
                            val paramsMap = HashMap<String, Any>()
                            paramsMap["isCollected"] = true
                            paramsMap["code"] = 0
                            function.onCallBack(getJsCallBackParams(paramsMap))
                        }
                    },
                    { e ->
                        val paramsMap = HashMap<String, Any>()
                        paramsMap["isCollected"] = isCollected
                        paramsMap["code"] = 500
                        function.onCallBack(getJsCallBackParams(paramsMap))

                        FlipHttpUtils.showErrorToast(context,"收藏单词失败")
                    }
                )
            )
        }
    }

    /**
     * Removes the word from the server collection by wordNo, then deletes the matching local row
     * for the current user.
     */
    fun cancelSaveWord(wordNo:String,function: CallBackFunction){
        activity.lifecycleScope.launch(Dispatchers.IO) {

            val wordNos = arrayOf(wordNo)
            val paramsMap = HashMap<String, Any>()
            // The single wordNo is wrapped in an array, so the body sent by GsonUtils looks like
            // {"wordNos":["W1"]}.
            paramsMap["wordNos"] = wordNos

            FlipHttpUtils.addDisposable(
                FlipHttpUtils.flipRetrofitApi.getCancelCollectWord(
                    FlipHttpUtils.getRequestBodyForJson(
                        GsonUtils.toJson(
                            paramsMap
                        )
                    )
                ).observeOn(AndroidSchedulers.mainThread()). subscribe(
                    { response ->
                        if (!response.isSuccess) {
                            // An unsuccessful response stops here, leaving state, database and
                            // page unchanged.
                            return@subscribe
                        }
                        FlipHttpUtils.showToast(context,"取消收藏成功")
                        //移除数据库中的收藏的该单词
                        DBUtil.deleteAll(UnitWordsTab::class.java, "wordNo = ? and userNo = ? ", wordInfo?.wordNo ?: "", DBUtil.getUserNo())
                        //更新界面上的收藏状态
                        XEventBus.post("word_collect_state",2)
                        // With this cleared, the page's next toggle takes the save branch again.
                        isCollected = false
                        val paramsMap = HashMap<String, Any>()
                        paramsMap["isCollected"] = false
                        paramsMap["code"] = 0
                        function.onCallBack(getJsCallBackParams(paramsMap))
                    },
                    { e ->
                        val paramsMap = HashMap<String, Any>()
                        paramsMap["isCollected"] = true
                        paramsMap["code"] = 500
                        function.onCallBack(getJsCallBackParams(paramsMap))

                        FlipHttpUtils.showErrorToast(context,"取消收藏单词失败")
                    }
                )
            )
        }
    }

    /**
     * Serializes the reply map with Gson into the JSON string the page callback expects.
     */
    private fun getJsCallBackParams(paramsMap:HashMap<String, Any>):String{
        return Gson().toJson(paramsMap).toString()
    }

    override fun show() {
        // The window is shown while not focusable, and the immersive flags are applied before
        // focus is allowed back, so the system bars are hidden as the dialog gains focus.
        window!!.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        super.show()
        hideNavigationBar()
        window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    private fun hideNavigationBar() {
        setSystemUiVisibly()
    }

    private fun setSystemUiVisibly() {
        // Lays the content out behind the status and navigation bars and hides both; sticky
        // immersive mode brings them back only briefly after a swipe.
        val flags = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        window!!.decorView.setSystemUiVisibility(flags)
    }

}
