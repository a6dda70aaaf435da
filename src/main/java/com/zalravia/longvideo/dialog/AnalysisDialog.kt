/*
 * Shows a full-height dialog, entering from the right, that fetches analysis data for one video id
 * and renders it in a bridge WebView by filling an HTML template from assets. initView sets up the
 * WebView, shows the VIP tip from the stored "is_vip" flag and starts the request. Results are
 * observed on the main thread, so showAnalysisInfo and every view change run there. A success for
 * an id that differs from the stored "analysis_id" saves that id and calls reportTimes, whose
 * reply updates the stored "times" count. Selected text made only of ASCII letters opens a word
 * detail dialog.
 */
package com.zalravia.longvideo.dialog

import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import cc.taylorzhang.singleclick.onSingleClick
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.zalravia.common.base.BaseDialog
import com.zalravia.common.factory.RouteFactory
import com.zalravia.common.http.HttpUtils
import com.zalravia.common.persistence.XKeyValue
import com.zalravia.common.util.FileUtil
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.library_model.bean.AnalysisInfo
import com.zalravia.longvideo.databinding.DialogAnalysisBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.regex.Pattern

/**
 * vid is the only field sent in the analysis request and the key compared with "analysis_id";
 * theme is passed straight to BaseDialog together with end gravity, vertical fullscreen size and
 * the right-side enter animation.
 */
class AnalysisDialog(private val activity: AppCompatActivity, private val vid: String, theme: Int) :
    BaseDialog<DialogAnalysisBinding>(
        activity,
        theme,
        Gravity.END,
        BaseDialog.SCREEN_VERTICAL_FULLSCREEN,
        BaseDialog.AnimInType.RIGHT.type
    ) {
    override fun initView() {
        initWebSettings()
        // Clearing both the colour and the background drawable's alpha leaves the page with no
        // opaque backing of its own.
        viewBinding.webAnalysis.setBackgroundColor(Color.TRANSPARENT)
        viewBinding.webAnalysis.background
            .alpha = 0
        // INVISIBLE rather than GONE keeps the tip's layout space when the user is not VIP.
        if (XKeyValue.getBoolean("is_vip")) {
            viewBinding.ivAnalysisTipsVip.visibility = View.VISIBLE
        } else {
            viewBinding.ivAnalysisTipsVip.visibility = View.INVISIBLE
        }
        // The request starts on an IO coroutine, but the Rx chain switches to the main thread with
        // observeOn before any handler touches views.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            requestAnalysisInfo()
        }

        // Clicks within 500 ms of one another are ignored; the dialog closes right after routing
        // to the purchase screen.
        viewBinding.llAnalysisVip.onSingleClick(500, false) {
            RouteFactory.goBuyVip("Analysis")
            dismiss()
        }
    }

    //初始化WebView
    fun initWebSettings() {
        val settings = viewBinding.webAnalysis.getSettings()
        //支持获取手势焦点
        viewBinding.webAnalysis.requestFocusFromTouch()
        //支持JS
        settings.setJavaScriptEnabled(true)
        settings.pluginState = WebSettings.PluginState.ON
        //设置自适应屏幕，两者合用
        settings.setUseWideViewPort(true) //将图片调整到适合WebView的大小
        settings.setLoadWithOverviewMode(true) // 缩放至屏幕的大小
        //文字缩放比例 100%
        settings.setTextZoom(100)
        //不支持缩放
        settings.setSupportZoom(false)
        settings.setSupportZoom(false)
        //隐藏原生的缩放控件
        settings.setDisplayZoomControls(false)
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
        settings.supportMultipleWindows()
        settings.setSupportMultipleWindows(true)
        // 开启 DOM storage API 功能
        settings.setDomStorageEnabled(true)
        //开启 database storage API 功能
        settings.setDatabaseEnabled(true)
        settings.setCacheMode(WebSettings.LOAD_DEFAULT)
        //设置可以访问文件
        settings.setAllowFileAccess(true)
        //当webview调用requestFocus时为webview设置节点
        settings.setNeedInitialFocus(true)
        settings.setLoadsImagesAutomatically(true) //支持自动加载图片
        settings.setNeedInitialFocus(true)
        //设置编码格式
        settings.setDefaultTextEncodingName("UTF-8")
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW) // 允许http和https混合使用。

        // The listener compares the mode with a fixed label and ignores every other mode; its work
        // is moved to the main thread because it opens a dialog and changes the WebView.
        viewBinding.webAnalysis.setActionSelectListener { mode, selectionText ->
            activity.lifecycleScope.launch(Dispatchers.Main) {
                when (mode) {
                    "选取文本" -> {
                        // The highlight is removed whether or not the word dialog opens. For
                        // example, "hello" opens it, while "hello world" (space) and "don't"
                        // (apostrophe) do not.
                        if (judgeEnglish(selectionText.trim()))
                            LandWordDetailsDialog(
                                activity,
                                selectionText.trim(),
                                com.zalravia.common.R.style.FullScreenDialogStyle
                            ).show()
                        //移除高亮
                        viewBinding.webAnalysis.removeHighLight("移除高亮")
                    }
                }
            }
        }

        // The bridge client must be installed for the JS bridge to work; the overrides call super
        // first and only toggle the loading view.
        viewBinding.webAnalysis.setWebViewClient(object :
            BridgeWebViewClient(viewBinding.webAnalysis) {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Shown again at every page start, so each load shows it until onPageFinished
                // hides it.
                viewBinding.emptyAnalysis.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                viewBinding.emptyAnalysis.visibility = View.INVISIBLE
            }
        })
    }

    //判断给定字符串是否只由英文字母组成
    private fun judgeEnglish(string: String): Boolean {
        // matches() needs the whole string to match, and "+" needs at least one letter, so "" is
        // false, "Apple" is true and "café" is false.
        return Pattern.compile("[a-zA-Z]+").matcher(string).matches()
    }

    private fun requestAnalysisInfo() {
        // The body holds just "vid"; RequestParamsUtil turns the map into the string that is sent
        // as JSON.
        val bodyJsonParams: MutableMap<String, String> = HashMap()
        bodyJsonParams["vid"] = vid
        HttpUtils.addDisposable(
            HttpUtils.oneSentenceRetrofitApi.requestAnalysisInfo(
                HttpUtils.getRequestBodyForJson(
                    RequestParamsUtil.generateStringParams(
                        bodyJsonParams
                    )
                )
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { videoSubtitlesInfoAnalysisApiResponse ->
                        if (videoSubtitlesInfoAnalysisApiResponse.isSuccess) {
                            showAnalysisInfo(videoSubtitlesInfoAnalysisApiResponse.datas)

                            // Only the last id is kept, so reopening the same video sends no
                            // report, but viewing A, then B, then A sends three reports.
                            if (vid != XKeyValue.getString(
                                    "analysis_id",
                                    ""
                                )
                            ) {
                                XKeyValue.putString("analysis_id", vid)
                                reportTimes()
                            }
                        } else {
                            // Only this status changes the views: the WebView is removed, the
                            // loading view hidden and the VIP prompt shown. Any other failure
                            // status leaves the views as they are, and network errors only show a
                            // toast.
                            if (videoSubtitlesInfoAnalysisApiResponse.status == "611003") {
                                viewBinding.webAnalysis.visibility = View.GONE
                                viewBinding.emptyAnalysis.visibility = View.INVISIBLE
                                viewBinding.llAnalysisVip.visibility = View.VISIBLE

                            }
                        }
                    },
                    { throwable ->
                        HttpUtils.showErrorToast(throwable, "获取解析信息失败")
                    }
                )
        )
    }

    private fun reportTimes() {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            // The map is empty, so the body carries only what generateStringParams adds. A missing
            // remainTime in the reply is stored as 0.
            val bodyJsonParams: MutableMap<String, String> = HashMap()
            HttpUtils.addDisposable(
                HttpUtils.oneSentenceRetrofitApi.reportTimes(
                    HttpUtils.getRequestBodyForJson(
                        RequestParamsUtil.generateStringParams(
                            bodyJsonParams
                        )
                    )
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { reportTimesRootResponse ->
                            XKeyValue.putInt("times", reportTimesRootResponse.datas?.remainTime ?: 0)
                        },
                        { throwable ->
                            HttpUtils.showErrorToast(throwable, "上报次数失败")
                        }
                    )
            )
        }
    }

    /**
     * 显示解析信息
     */
    private fun showAnalysisInfo(analysisInfo: AnalysisInfo?) {
        // With null data nothing is loaded, so the WebView keeps whatever state it had.
        if (analysisInfo != null) {
            //解析html文件，替换相应内容，显示加载
            var html = FileUtil.getStringFromAssetFile("analysis.html");
            // Each placeholder must match the template's markup exactly, or replace leaves the
            // text unchanged. A null field becomes "", which simply removes its placeholder.
            html = html.replace("<div id=\"subtitle\"></div>", analysisInfo.subtitle ?: "")
            html =
                html.replace("<div id=\"rightOption\"></div>", analysisInfo.rightOption ?: "")
            html =
                html.replace("<div id=\"wrongOption\"></div>", analysisInfo.wrongOption ?: "")
            html = html.replace("<div id=\"level\"></div>", analysisInfo.level ?: "")
            html = html.replace("<div id=\"trans\"></div>", analysisInfo.trans ?: "")
            html = html.replace("<div id=\"phrase\"></div>", analysisInfo.phrase ?: "")

            // isEmpty is true for both null and "", and then the whole card wrapper is removed so
            // no empty card is left.
            if (TextUtils.isEmpty(analysisInfo.extra)) {
                html = html.replace("<div class=\"card\"><div id=\"extra\"></div></div>", "")
                // A null base URL means relative links in the template have no origin to resolve
                // against; the page text is passed directly as UTF-8.
                viewBinding.webAnalysis.loadDataWithBaseURL(
                    null,
                    html, "text/html; charset=utf-8", "utf-8", null
                )
            } else {
                html =
                    html.replace("<div id=\"extra\"></div>", analysisInfo.extra ?: "")
                viewBinding.webAnalysis.loadDataWithBaseURL(
                    null,
                    html, "text/html; charset=utf-8", "utf-8", null
                )
            }
            viewBinding.webAnalysis.linkJSInterface()
        }
    }

    /**
     * Passing true attaches the inflated layout to the window's content view right away.
     */
    override fun setViewBinding(): DialogAnalysisBinding {
        return DialogAnalysisBinding.inflate(
            layoutInflater,
            window?.decorView?.findViewById(android.R.id.content),
            true
        )
    }
}
