/*
 * Centralizes screen navigation on top of ARouter: each helper builds a postcard for a route path,
 * adds flags or extras, and navigates. Any exception is caught and printed, so a bad route never
 * reaches the caller. The fixed-route helpers (login, splash, main, web, VIP purchase) follow the
 * same pattern as the basic go overloads. goPageWithScheme parses a string into one of four
 * outcomes: an in-app web page, an external browser intent, a few special in-app actions, or a
 * generic ARouter route. For a generic route, its query parameters are copied into a Bundle stored
 * under SCHEME_OPTIONS.
 */
package com.vo.common.util.factory

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.vo.common.BaseApplication
import com.vo.common.util.DataBaseUtil
import com.zalravia.common.bean.MiniProgramBean
import com.zalravia.common.util.AppManager
import com.zalravia.common.util.AppUtil
import com.zalravia.common.util.ShareUtil
import com.zalravia.common.util.WechatUtil
import kotlin.system.exitProcess

object RouteFactory {

    /**
     * Log tag used only by goPageWithScheme.
     */
    private const val TAG = "RouteFactory:"

    /**
     * Extra key under which goWeb(url, bundle) and goPageWithScheme attach their Bundle, so the
     * target page must read a nested bundle from this key.
     */
    const val SCHEME_OPTIONS = "options"

    ////////-基础方法-/////////////

    /**
     * 跳转页Activity方法,网页Activity请查看[goWeb]
     * @param path 传入路由地址，如/go/login
     */
    fun go(path: String) {
        try {
            ARouter.getInstance().build(path).navigation()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 跳转页Activity方法,网页Activity请查看[goWeb]
     * @param path 传入路由地址，如/go/login
     * @param callback 跳转回调
     */
    fun go(path: String, callback: NavCallback?) {
        try {
            // With a callback, navigation starts from the application context held in
            // BaseApplication.instance rather than from an activity.
            ARouter.getInstance().build(path).navigation(BaseApplication.instance, callback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 跳转页Activity方法,网页Activity请查看[goWeb]
     * @param path 传入路由地址，如/go/login
     * @param bundle 跳转参数
     */
    fun go(path: String, bundle: Bundle?) {
        try {
            // with(bundle) merges the bundle's entries as top-level extras, unlike goWeb and
            // goPageWithScheme, which nest theirs under SCHEME_OPTIONS.
            ARouter.getInstance().build(path).with(bundle).navigation()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 跳转页Activity方法,网页Activity请查看[goWeb]
     * @param path 传入路由地址，如/go/login
     * @param bundle 跳转参数
     * @param callback 跳转回调
     */
    fun go(path: String, bundle: Bundle?, callback: NavCallback?) {
        try {
            ARouter.getInstance().build(path).with(bundle)
                .navigation(BaseApplication.instance, callback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /////////////////////-参数方法-/////////////
    /**
     * 跳转到到登录页
     */
    fun goLogin() {
        try {
            // Open activities are finished first. NEW_TASK|CLEAR_TASK then makes login the root of
            // a fresh task, so Back cannot return to pages from before.
            AppManager.finishAllActivity()
            ARouter.getInstance()
                .build("/go/login")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 跳转到闪屏页
     */
    fun goSplash() {
        try {
            // Clears activities as goLogin does, then kills the current process right after
            // starting the splash page, so the app comes up again from a fresh process.
            AppManager.finishAllActivity()
            ARouter.getInstance()
                .build("/go/splash")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation()

            //杀死当前进程
            Process.killProcess(Process.myPid())
            exitProcess(10)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 跳转到main页
     */
    fun goMain() {
        try {
            ARouter.getInstance()
                .build("/go/main")
                .navigation()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 打开网页页面
     */
    fun goWeb(url: String? = "", title: String? = "") {
        try {
            // Both values go as string extras "url" and "title"; the defaults are empty strings,
            // and a null argument is passed on as given.
            ARouter.getInstance()
                .build("/go/web")
                .withString("url", url)
                .withString("title", title)
                .navigation()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun goWeb(url: String?, bundle: Bundle?) {
        // Unlike the other goWeb, no title extra is sent, and the options bundle is nested under
        // SCHEME_OPTIONS.
        try {
            ARouter.getInstance()
                .build("/go/web")
                .withString("url", url)
                .withBundle(SCHEME_OPTIONS, bundle)
                .navigation()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 直接跳转至购买页(默认标题:开通会员)
     */
    fun goBuyVip(sourceAd: String, title: String = "开通会员"){
        try {
            // The base purchase address is chosen by AppUtil.isProductionEnvironment; sourceAd is
            // then appended as the only query parameter.
            val url = when {
                AppUtil.isProductionEnvironment() -> {
                    "http://one.vendor.example/web/#/one/vip/purchase/v3"
                }
                else -> {
                    "https://s4.vendor.example/web/#/one/vip/purchase/v3"
                }
            }
            ARouter.getInstance()
                    .build("/go/web")
                    .withString("url", "$url?sourceAd=$sourceAd")
                    .withString("title", title)
                    .withBoolean("is_show_service_label", true)
                    .navigation()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * 根据路由地址跳转页面,http地址使用网页页面打开
     */
    fun goPageWithScheme(routePath: String, callBack: NavCallback? = null) {

        // An empty or null-like empty string only shows a toast; nothing navigates and the
        // callback is never invoked.
        if (TextUtils.isEmpty(routePath)) {
            Toast.makeText(BaseApplication.instance, "路由地址为空~", Toast.LENGTH_LONG).show()
            return
        }

        // Any string starting with "http" (which covers "https") opens in the in-app web page with
        // an empty title, and the callback is not used.
        if (routePath.startsWith("http") || routePath.startsWith("https")) {
            goWeb(routePath)
        } else {
            //without http scheme
            val uri: Uri? = Uri.parse(routePath)

            if (uri == null) {
                Toast.makeText(BaseApplication.instance, "uri地址为空~", Toast.LENGTH_LONG).show()
                return
            }

            // 使用外部浏览器打开url参数中的地址
            if (routePath.contains("/go/browser")) {
                val url: String? = uri.getQueryParameter("url")
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(url ?: "")
                )
                AppManager.currentActivity()?.startActivity(intent)
                return
            }
            val scheme: String? = uri.scheme
            val path: String? = uri.path
            val parameterNames: Set<String> = uri.queryParameterNames
            Log.i(TAG, "scheme : $scheme, path : $path")
            val bundle = Bundle()
            // Each query parameter becomes a string entry; "?id=3&tab=2" gives id="3" and tab="2".
            // For a repeated name, only its first value is kept.
            if (parameterNames.isNotEmpty()) {
                for (p in parameterNames) {
                    bundle.putString(p, uri.getQueryParameter(p))
                }
            }

            if (path?.contains("/go/shareInvite") == true) {
                // Sharing happens only when a stored user exists, and either way the method
                // returns without routing.
                if(DataBaseUtil.queryUserInfo() != null){
                    ShareUtil.shareWeb(
                            ShareUtil.shareInviteFriendsUrl, "", "送你一张VIP体验卡，看美剧电影学英语",
                            "逐句精听，助你甩掉字幕看美剧", SendMessageToWX.Req.WXSceneTimeline
                    )
                }
                return
            }

            if (path?.contains("/go/joinQQGroup") == true) {

            }

            // Launches the mini program from the userName and path query values. There is no
            // return here, so the generic navigation below still runs for the same uri.
            if (path?.contains("/go/wechatMiniProgram") == true) {
                val info = MiniProgramBean()
                info.userName = uri.getQueryParameter("userName")
                info.path = uri.getQueryParameter("path")
                WechatUtil.pullUpMiniProgram(info)
            }

            try {
                // A caller's callback takes precedence; the default one only toasts when ARouter
                // finds no matching route (onLost).
                val callBackTemp: NavCallback = callBack ?: object : NavCallback() {
                    override fun onLost(postcard: Postcard) {
                        Toast.makeText(BaseApplication.instance, "暂不支持该路由", Toast.LENGTH_LONG).show()
                    }

                    override fun onArrival(postcard: Postcard) {

                    }
                }

                // build(uri) lets ARouter resolve the route from the uri. The parameter bundle
                // travels nested under SCHEME_OPTIONS, and navigation starts from the application
                // context.
                ARouter.getInstance()
                    .build(uri).withBundle(SCHEME_OPTIONS, bundle)
                    .navigation(BaseApplication.instance, callBackTemp)
            } catch (e: Exception) {
                // An exception while building or navigating shows the same unsupported-route toast
                // as onLost.
                Toast.makeText(BaseApplication.instance, "暂不支持该路由", Toast.LENGTH_LONG).show()
                e.printStackTrace()
            }
        }
    }
}
