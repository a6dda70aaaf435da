/*
 * Shows a customization web page in a custom web view and answers calls from its script through a
 * bridge handler named "func". Incoming data is parsed as WebViewResponse, and its method either
 * returns the stored user info as JSON or routes to the label customization screen with back
 * navigation enabled. A chrome client shows the activity's progress dialog while the page loads
 * and hides it at 100. Visibility hints pause and resume the web view, and onDestroyView tears it
 * down before releasing the binding.
 */
package com.zalravia.fanzhuan.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.zalravia.common.base.CommonFragment
import com.zalravia.common.config.ApiConfig
import com.zalravia.common.config.intentKey_CUSTOM_CANBACK
import com.zalravia.common.factory.RouteFactory
import com.zalravia.common.util.DBUtil
import com.zalravia.common.util.LogUtil
import com.zalravia.fanzhuan.databinding.FragmentFlipMainStudyNoLevelBinding
import com.zalravia.fanzhuan.ui.activity.FlipWebViewActivity
import com.zalravia.library_model.bean.WebViewResponse

/**
 * 没有 level 的情况，显示定制化界面
 */
class FlipMainStudyNoLevelFragment : CommonFragment(), View.OnClickListener {
    private var _binding: FragmentFlipMainStudyNoLevelBinding? = null

    private val binding get() = _binding!!
    override fun setView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentFlipMainStudyNoLevelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The custom web view's onDestory is called while the binding is still set, because
        // _binding is cleared on the next line.
        binding.customWebview?.onDestory()
        _binding = null

    }

    override fun init(
        view: View
    ) {
    }

    override fun initData(
        savedInstanceState: Bundle?
    ) {
        // Loading starts here, and the bridge handler and chrome client are attached right after
        // the startLoad call.
        val url = ApiConfig.instance.HTML_CUSTOMZATION
        binding.customWebview.startLoad(url)

        //监听 js 方法
        binding.customWebview.registerJsBridge("func") { data, function ->
            //data 为 js 传过来的参数
            //function 为回传给 js 的回调
            LogUtil.e("JsBridge调用:$data")
            // Any other parse error or missing field lands in the catch, and in that case the script
            // gets no callback.
            try {
                val webViewResponse =
                    Gson().fromJson(data, WebViewResponse::class.java)
                val funcName = webViewResponse.method
                if (funcName ==
                    FlipWebViewActivity.H5CallNativeMethod.NativeMethod_getUser
                ) {
                    val userInfoTab = DBUtil.presentCustomDB
                    // The user object is parsed from the stored userInfoJson, and advisorNo is set
                    // from the current custom data's userNo, or an empty string if absent. For
                    // example, {"name":"a"} goes back as {"name":"a","advisorNo":""}.
                    val userJson: JSONObject = runCatching { JSON.parseObject(userInfoTab?.userInfoJson) }.getOrNull() ?: JSONObject()
                    userJson["advisorNo"] = DBUtil.presentCustomData?.userNo ?: ""
                    function?.onCallBack(userJson.toJSONString())
                } else if (funcName ==
                    FlipWebViewActivity.H5CallNativeMethod.NativeMethod_openCustomzation
                ) {
                    // Sets the back flag to true for the customization screen reached through this
                    // route.
                    val bundle = Bundle()
                    bundle.putBoolean(intentKey_CUSTOM_CANBACK, true)
                    RouteFactory.go(
                        "/flip/CustomizationForLabel",
                        bundle
                    )
                }

            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

        }


        binding.customWebview.webView?.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(
                view: WebView?,
                title: String?
            ) {
                super.onReceivedTitle(view, title)
            }

            override fun onProgressChanged(
                view: WebView?,
                newProgress: Int
            ) {
                super.onProgressChanged(view, newProgress)
                // Every update from 1 to 99 asks for the dialog again. At 100 both calls run, show
                // first and then hide, so the dialog ends hidden.
                if (newProgress > 0) {
                    mActivity.showProgressDialog()
                }
                if (newProgress >= 100) {
                    mActivity.hideProgressDialog()
                }
            }
        }
    }


    override fun setUserVisibleHint(
        isVisibleToUser: Boolean
    ) {
        // The web view pauses when the fragment becomes hidden and resumes when it becomes
        // visible.
        super.setUserVisibleHint(isVisibleToUser)
        if (_binding?.customWebview != null) {
            if (!isVisibleToUser) {
                _binding?.customWebview?.onPause()
            } else {
                _binding?.customWebview?.onResume()
            }
        }
    }

    override fun onClick(
        v: View?
    ) {
    }
}
