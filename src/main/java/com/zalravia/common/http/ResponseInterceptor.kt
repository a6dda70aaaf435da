/*
 * Checks every HTTP response, decrypts flagged bodies and turns server status codes into retries,
 * token refreshes, logouts or thrown exceptions. intercept copies the whole body, throws
 * OkHttpException for any HTTP code other than 200, decrypts the body when the encryType header is
 * "1", then parses it as CommonResponse. A failed status is routed by code. Code 9104 calls
 * getRefreshTokenRequest, which refreshes the access token synchronously before the request is
 * re-sent. Codes 9105, 9106 and 9666 call logout, which clears stored users and opens the login
 * screen in the background while the exception is still thrown.
 */
package com.zalravia.common.http

import android.util.Log
import com.alibaba.fastjson.JSONObject
import com.vo.common.network.interceptor.ReplayChain
import com.zalravia.common.config.ApiConfig
import com.zalravia.common.factory.RouteFactory
import com.zalravia.common.http.aes.AESCipher
import com.zalravia.common.util.ActivityUtil
import com.zalravia.common.util.AppManager
import com.zalravia.common.util.DBUtil
import com.zalravia.common.util.GsonUtils
import com.zalravia.common.util.LogUtil
import com.zalravia.library_model.base.CommonResponse
import com.zalravia.library_model.bean.RefreshTokenResponse
import java.nio.charset.Charset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

class ResponseInterceptor : Interceptor {
    val TAG = "ResponseInterceptor"
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val responseBody = response.body()
        val source = responseBody?.source()
        // Requesting Long.MAX_VALUE bytes buffers the entire body, so the clone below can read all
        // of it without consuming the original source.
        source?.request(Long.MAX_VALUE)
        val buffer = source?.buffer
        var charset = Charset.forName("UTF-8")
        charset = responseBody?.contentType()?.charset() ?: charset
        var bodyString = buffer?.clone()?.readString(charset!!)
        val code = response.code()
        if (code == 503) {
            val msg = response.message()
            LogUtil.e(msg)
        }
        //这里统一处理基础错误  网络、服务器异常错误
        if (code != 200) {
            // A 503 is logged first but still ends here, so every HTTP status except 200 reaches
            // RetrofitException as an OkHttpException carrying that code.
            throw OkHttpException(code, "网络连接异常")
        }
        //判断是否有加密
        val encryType = response.header("encryType", "0") //是否有加密
        // If the header is absent it defaults to "0", so only responses that explicitly send "1"
        // are considered for decryption.
        if ("1" == encryType) {
            // A flagged body that already parses as JSON is used as-is, so decryption is attempted
            // only on non-JSON text.
            if (!GsonUtils.isJson(bodyString ?: "")) { //不是json数据  需要解密
                bodyString = AESCipher.aesDecryptString(bodyString, NetWorkConfig.getJMKey())
            }
        }
        val baseResp: CommonResponse<*> = GsonUtils.fromJson(bodyString, CommonResponse::class.java)
        val serverCode: String = baseResp.status
        val isSuccess = baseResp.isSuccess
        if (!isSuccess) {
            val defMsg = "服务器错误，请稍后重试"
            when (serverCode) {
                "9101" -> { //稍等后重试
                    // This blocks the calling network thread for 800 ms and sends the same request
                    // once more. The retried response is returned directly without being checked
                    // by this interceptor.
                    Thread.sleep(800)
                    return chain.proceed(request)
                }
                "9104" -> {  //需要刷新token
                    // The request is re-sent with a fresh token only if the refresh succeeded;
                    // otherwise the unchanged request is sent again. The replayed response passes
                    // through this interceptor again, and a replay refused for the same reason fails.
                    if (chain is ReplayChain) throw ServerException(serverCode.toInt(), baseResp.message ?: defMsg)
                    return intercept(ReplayChain(chain, getRefreshTokenRequest(request)))
                }
                "9902", "611001", "611003", "611005" -> {
                    // For these codes the failure body is passed to the caller as a normal
                    // response instead of being thrown.
                    return response.newBuilder()
                        .body(
                            ResponseBody.create(
                                MediaType.parse("application/json; charset=utf-8"),
                                bodyString?:""
                            )
                        )
                        .build()
                }
                "9105", "9106", "9666" -> { //非 /data/add 接口时退出登录
                    val url = response.request().url().toString()
                    // Only requests whose URL ends in /data/add keep the session on these codes
                    // and receive the body. Every other URL logs out and throws.
                    if (!url.endsWith("/data/add")) {
                        logout()
                        throw ServerException(serverCode.toInt(), baseResp.message ?: defMsg)
                    }
                    return response.newBuilder()
                        .body(
                            ResponseBody.create(
                                MediaType.parse("application/json; charset=utf-8"),
                                bodyString?:""
                            )
                        )
                        .build()
                }
                else -> throw ServerException(serverCode.toInt(), baseResp.message ?: defMsg)
            }
        }
        // The body is rebuilt from bodyString, so downstream converters see the decrypted JSON
        // rather than the raw encrypted bytes.
        return response.newBuilder()
            .body(
                ResponseBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    bodyString?:""
                )
            )
            .build()
    }
    /**
     * Performs the refresh call synchronously with execute on the interceptor's thread. On success
     * it stores the new accessToken and expiresSecond in the current user record and copies the
     * request with its Authorization header replaced by the raw token. On failure it returns the
     * original request untouched.
     */
    private fun getRefreshTokenRequest(request: Request): Request {
        val jsonObject = JSONObject()
        val customUserDB = DBUtil.getPresentCustomDB()
        jsonObject.put("refreshToken", customUserDB?.refreshToken)
        val responseObject: retrofit2.Response<ResponseBody?>? =
            NetWorkConfig.createFlipService().sendPostRequestsOld(
                ApiConfig.getInstance().API_REFRESH_TOKEN,
                HttpRequestUtil.getRequestBodyForJson(jsonObject)
            ).execute()
        val responseJsonStr = responseObject?.body()?.string()

        val refreshTokenResponse = GsonUtils.fromJson(responseJsonStr, RefreshTokenResponse::class.java)

        LogUtil.d("---->重新刷新token<----: success = ${refreshTokenResponse?.isSuccess}")
        val accessToken = refreshTokenResponse?.datas?.accessToken
        if (refreshTokenResponse != null && refreshTokenResponse.isSuccess) {
            val refreshedUser = DBUtil.getPresentCustomDB()
            refreshedUser?.accessToken = refreshTokenResponse.datas?.accessToken
            refreshedUser?.expiresSecond = refreshTokenResponse.datas?.expiresSecond
            // The record is written back under the id of the user record just looked up.
            DBUtil.getPresentCustomDB()?.id?.let { refreshedUser?.update(it) }
            LogUtil.d("---->保存token <----: success = ${refreshedUser?.accessToken != null}")
            val headerBuilder = request.headers().newBuilder()
            request.headers()?.names()?.let {
                for (i in it.iterator()) {
                    // The header is replaced only when the original request already carried an
                    // Authorization header in any letter case. A request without one stays without
                    // one.
                    if (i.equals("authorization", ignoreCase = true)) {
                        headerBuilder.removeAll("Authorization")
                        headerBuilder.add("Authorization", accessToken!!)
                    }
                }
            }
            val headers = headerBuilder.build()
            Log.e(TAG, headers.names().toString())
            LogUtil.d("---->[end] 重新刷新之前接口 <----: success = ${accessToken != null}")

            return request.newBuilder()
                .headers(headers)
                .build()
        }
        return request
    }

    //退出登录
    private fun logout() {
        // The work runs on a GlobalScope coroutine, so intercept throws its ServerException
        // without waiting for the logout to finish.
        GlobalScope.launch(Dispatchers.IO) {
            // Logout is skipped while any of the listed login screens is showing. That prevents
            // repeated failing calls from wiping data and opening the login screen again on top of
            // itself.
            if (ActivityUtil.getCurrentActivity()?.getLocalClassName() != "mvvm.activity.LoginActivity" &&
                ActivityUtil.getCurrentActivity()?.getLocalClassName() != "mvvm.activity.KidsLoginActivity" &&
                ActivityUtil.getCurrentActivity()?.getLocalClassName() != "mvvm.activity.KidsPhoneLoginActivity" &&
                ActivityUtil.getCurrentActivity()?.getLocalClassName() != "others.flipped.mvp.view.activity.PhoneLoginActivity" &&
                AppManager.currentActivity()?.localClassName != "module.login.LoginActivity" &&
                AppManager.currentActivity()?.localClassName != "module.tellogin.TelLoginActivity"
                ) {
                DBUtil.deleteAllUserTab();
                // Navigation is switched to the main thread because RouteFactory.goLogin is called
                // after the user table is deleted on IO.
                withContext(Dispatchers.Main) {
                    RouteFactory.goLogin()
                }
            }
            delay(300)
        }
    }
}
