/*
 * Shows a dialog that slides in from the right, holds a web page about one word, and links that
 * page's JavaScript calls to native actions. initView configures the WebView, registers the bridge
 * handler and then loads the page with the word appended as a query value. Each page message names
 * a method: open a video player route, toggle the word's saved state, or query that state. Network
 * calls go through HttpUtils' retrofit API, observed on the main thread, and their outcome returns
 * to the page as a JSON string with isCollected and code. isCollected is shared state: queryWord
 * sets it from the server and the toggle reads it to pick save or cancel.
 */
package com.zalravia.longvideo.dialog

import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.Gravity
import android.webkit.WebSettings
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSONObject
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.github.lzyzsd.jsbridge.DefaultHandler
import com.google.gson.Gson
import com.zalravia.common.base.BaseDialog
import com.zalravia.common.factory.RouteFactory
import com.zalravia.common.http.HttpUtils
import com.zalravia.common.http.NetWorkConfig
import com.zalravia.common.util.GsonUtils
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.common.util.ToastUtils
import com.vo.common.bean.exception.WebCollectWordInfo
import com.zalravia.library_model.bean.WebViewResponse
import com.zalravia.longvideo.databinding.DialogLandWordDetailsBinding
import com.zalravia.longvideo.ui.word.LandWordPlayActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The activity serves as the coroutine scope owner for requests and is finished when it is a
 * LandWordPlayActivity; theme, end gravity and the right-side animation type go to BaseDialog.
 */
class LandWordDetailsDialog(
    private val activity: AppCompatActivity,
    private val word: String,
    theme: Int,
) : BaseDialog<DialogLandWordDetailsBinding>(
    activity,
    theme,
    Gravity.END,
    1,
    BaseDialog.AnimInType.RIGHT.type,
) {
    /**
     * Starts false, so a toggle that arrives before any query takes the save branch.
     */
    var isCollected: Boolean = false
    /**
     * Keyed by method name, so a later message with the same method replaces the earlier callback.
     */
    private var jsCallBackMap = HashMap<String, CallBackFunction>()
    /**
     * These three names are matched exactly against the method field of each page message; an
     * unmatched name does nothing.
     */
    private val OPEN_WORD_IN_VIDEO = "openWordInVideo"
    private val SET_WORD_IS_COLLECTED = "setWordIsCollected"
    private val GET_WORD_IS_COLLECTED = "getWordIsCollected"

    /**
     * Settings and the handler are set before loadUrl so the page's first bridge calls already
     * find a registered handler.
     */
    override fun initView() {
        initWebSettings()
        registerJsBridge()
        viewBinding.webWordDetails.loadUrl(
            NetWorkConfig.getOneSentenceDomain() + "/web/#/one/vocabulary?word=" + Uri.encode(word)
        )
    }

    /**
     * JavaScript must be on for the bridge to work; textZoom 100 keeps page text size independent
     * of the system font scale.
     */
    fun initWebSettings() {
        val settings = viewBinding.webWordDetails.getSettings()
        viewBinding.webWordDetails.requestFocusFromTouch()
        settings.javaScriptEnabled = true
        settings.pluginState = WebSettings.PluginState.ON
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.textZoom = 100
        settings.setSupportZoom(false)
        settings.setSupportZoom(false)
        settings.displayZoomControls = false
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        settings.supportMultipleWindows()
        settings.setSupportMultipleWindows(true)
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.allowFileAccess = true
        settings.setNeedInitialFocus(true)
        // Images load automatically only on KitKat and later; older versions get false.
        settings.loadsImagesAutomatically = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
        settings.setNeedInitialFocus(true)
        settings.defaultTextEncodingName = "UTF-8"
        // mixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }

    }

    private fun registerJsBridge() {
        viewBinding.webWordDetails.setDefaultHandler(DefaultHandler())
        // Every page call arrives through the single handler named func, carrying a JSON payload
        // with method and data.
        viewBinding.webWordDetails.registerHandler("func") { data, function ->
            try {
                JSONObject()
                // A parse failure or any exception below is logged in the catch, and the page
                // then receives a callback with code 500.
                val webViewResponse = GsonUtils.fromJson(data, WebViewResponse::class.java)
                if (function != null) {
                    jsCallBackMap.put(webViewResponse.method.toString(), function)
                }
                when (webViewResponse.method) {
                    OPEN_WORD_IN_VIDEO -> {
                        // The data object is serialized back to JSON and passed whole, URL-encoded,
                        // as the videoInfo query value of the route.
                        RouteFactory.goPageWithScheme("one:///longVideo/wordPlay?videoInfo=" + Uri.encode(GsonUtils.toJson(webViewResponse.data)))
                        // When the dialog sits over the player, finishing that activity leaves the
                        // newly routed player in its place rather than stacking two.
                        if (activity is LandWordPlayActivity) {
                            activity.finish()
                        }
                    }

                    SET_WORD_IS_COLLECTED -> {
                        // data arrives as a generic object, so it is turned into JSON and parsed
                        // again to get a typed WebCollectWordInfo.
                        val wordInfo = Gson().fromJson(
                            GsonUtils.toJson(webViewResponse.data),
                            WebCollectWordInfo::class.java
                        )
                        // Cancelling needs the wordNo while saving needs the word text; a null
                        // field becomes an empty string.
                        if (isCollected) {
                            cancelSaveWord(wordInfo.wordNo ?: "", function)
                        } else {
                            saveWord(wordInfo.word ?: "", function)
                        }
                    }

                    GET_WORD_IS_COLLECTED -> {
                        val wordInfo = Gson().fromJson(
                            GsonUtils.toJson(webViewResponse.data),
                            WebCollectWordInfo::class.java
                        )
                        queryWord(wordInfo.word ?: "", function)
                    }
                }
            } catch (e: Exception) {
                Log.e("LandWordDetailsDialog", "bridge call failed", e)
                function?.onCallBack(getJsCallBackParams(hashMapOf(Pair("isCollected", isCollected), Pair("code", 500))))
            }
        }
    }

    /**
     * The request is built on the IO dispatcher, the result is delivered on the main thread, and
     * the subscription is handed to HttpUtils.addDisposable.
     */
    private fun queryWord(word: String, function: CallBackFunction) {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val map = HashMap<String, Any>()
            map["word"] = word
            HttpUtils.addDisposable(
                HttpUtils.getOneSentenceRetrofitApi()
                    .queryWord(
                        HttpUtils.getRequestBodyForJson(
                            RequestParamsUtil.generateStringParams(
                                map
                            )
                        )
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // A response that is not a success sends no callback and leaves
                        // isCollected unchanged.
                        if (it.isSuccess()) {
                            // Any value other than the string 0 counts as collected: 0 gives
                            // false, while 1 or a missing datas or collected field gives true.
                            isCollected = it.datas?.collected != "0"
                            function.onCallBack(
                                getJsCallBackParams(
                                    hashMapOf(
                                        Pair("isCollected", isCollected),
                                        Pair("code", 0)
                                    )
                                )
                            )
                        }
                    }, {
                        // A failed request reports code 500 with the unchanged isCollected.
                        function.onCallBack(
                            getJsCallBackParams(
                                hashMapOf(
                                    Pair("isCollected", isCollected),
                                    Pair("code", 500)
                                )
                            )
                        )
                        HttpUtils.showErrorToast(it, "查询单词详情失败")
                    })
            )

        }
    }

    /**
     * Sends the word text as a JSON body built by RequestParamsUtil; only a successful response
     * flips isCollected.
     */
    private fun saveWord(word: String, function: CallBackFunction) {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val map = HashMap<String, Any>()
            map["word"] = word
            HttpUtils.addDisposable(
                HttpUtils.getOneSentenceRetrofitApi()
                    .saveWord(
                        HttpUtils.getRequestBodyForJson(
                            RequestParamsUtil.generateStringParams(
                                map
                            )
                        )
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (it.isSuccess()) {
                            ToastUtils.showShort("收藏成功")
                            // Updated before the callback so a following toggle from the page goes
                            // to cancelSaveWord.
                            isCollected = true
                            function.onCallBack(
                                getJsCallBackParams(
                                    hashMapOf(
                                        Pair("isCollected", true),
                                        Pair("code", 0)
                                    )
                                )
                            )
                        }
                    }, {
                        // On failure the page gets code 500 and the unchanged isCollected.
                        function.onCallBack(
                            getJsCallBackParams(
                                hashMapOf(
                                    Pair("isCollected", isCollected),
                                    Pair("code", 500)
                                )
                            )
                        )
                        HttpUtils.showErrorToast(it, "收藏单词失败")
                    })
            )

        }
    }

    private fun cancelSaveWord(wordNo: String, function: CallBackFunction) {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            // The single wordNo goes as a one-element array, so the body is serialized as wordNos
            // holding a list.
            val array = arrayOf(wordNo)
            val map = HashMap<String, Any>()
            map["wordNos"] = array
            val jsonObject = JSONObject()
            for ((key, value) in map) {
                jsonObject[key] = value
            }
            // The body comes straight from GsonUtils.toJson(map), without the RequestParamsUtil
            // step used by the other two requests.
            HttpUtils.addDisposable(
                HttpUtils.getOneSentenceRetrofitApi()
                    .cancelSaveWord(
                        HttpUtils.getRequestBodyForJson(GsonUtils.toJson(map))
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (it.isSuccess()) {
                            ToastUtils.showShort("取消收藏成功")
                            // Cleared on success so the next toggle saves again.
                            isCollected = false
                            function.onCallBack(
                                getJsCallBackParams(
                                    hashMapOf(
                                        Pair("isCollected", false),
                                        Pair("code", 0)
                                    )
                                )
                            )
                        }
                    }, {
                        // Cancelling is only reached while isCollected is true, so reporting true
                        // here matches the state before the attempt.
                        function.onCallBack(
                            getJsCallBackParams(
                                hashMapOf(
                                    Pair("isCollected", true),
                                    Pair("code", 500)
                                )
                            )
                        )
                        HttpUtils.showErrorToast(it, "取消收藏单词失败")
                    })
            )

        }
    }


    /**
     * For example, isCollected true and code 0 serialize to a JSON object with those two keys, in
     * whatever order the HashMap iterates.
     */
    private fun getJsCallBackParams(map: HashMap<String, Any>): String {
        return Gson().toJson(map).toString()
    }

    /**
     * Inflates the layout that holds webWordDetails, the WebView configured and loaded above.
     */
    override fun setViewBinding(): DialogLandWordDetailsBinding {
        return DialogLandWordDetailsBinding.inflate(layoutInflater)
    }
}
