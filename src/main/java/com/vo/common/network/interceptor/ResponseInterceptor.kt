/*
 * Intercepts every OkHttp response, buffers its body and fails fast on any HTTP code other than
 * 200. When the `encryType` header is "1" and the body is not already JSON, it decrypts the body
 * with AES. It then parses the body into a `BaseResponse` and acts on its status: session-expiry
 * statuses start a delayed background logout and throw, a token-expired status refreshes the token
 * synchronously and replays the request, and a rate-limit status waits and retries once. Responses
 * that pass these checks are returned with their body rebuilt from the decoded text.
 */
package com.vo.common.network.interceptor

import android.util.Log

import com.alibaba.fastjson.JSONObject
import com.apkfuns.logutils.LogUtils
import com.vo.common.bean.BaseResponse
import com.vo.common.bean.RefreshTokenResponse
import com.vo.common.network.NetWorkConfig
import com.vo.common.network.aes.AESCipher
import com.vo.common.network.config.ApiConfig
import com.vo.common.network.exception.OkHttpException
import com.vo.common.network.exception.ServerException
import com.vo.common.util.GsonUtils
import com.vo.common.util.HttpRequestUtil
import com.vo.common.util.LogUtil
import com.vo.common.util.isDebug
import com.zalravia.common.persistence.XKeyValue
import com.zalravia.common.util.AppManager
import com.vo.common.util.DataBaseUtil
import com.vo.common.util.factory.RouteFactory

import java.io.IOException
import java.net.HttpURLConnection
import java.nio.charset.Charset

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

class ResponseInterceptor : Interceptor {
    private var logoutTime: Long = 0
    val TAG = "ResponseInterceptor"

    override fun intercept(chain: Interceptor.Chain?): Response? {
        if (chain == null) return null
        val request = chain.request() ?: return null
        val response = chain.proceed(request)
        val body = response.body()
        val source = body?.source()
        // Requesting Long.MAX_VALUE bytes makes the source buffer the whole body, so the clone
        // below reads a copy and the original stream is left unconsumed.
        source?.request(Long.MAX_VALUE)
        val buffer = source?.buffer()
        val UTF8 = Charset.forName("UTF-8")
        val contentType = body?.contentType()
        val charset = contentType?.charset()
        // The charset comes from Content-Type and falls back to UTF-8; `result` is null only when
        // the response has no body.
        var result = buffer?.clone()?.readString(charset ?: UTF8)
        val code = response.code()
        if (isDebug()) Log.i(TAG, "result:$result")

        when (code) {
            HttpURLConnection.HTTP_OK -> {
            }

            else -> {
                // Every non-200 code throws, 204 or 404 included, after the body has already been
                // read so the debug log above still shows it.
                throw OkHttpException(code, "网络连接异常")
            }
        }
        // A missing header defaults to "0", so plain responses skip decryption entirely.
        val encryType = response.header("encryType","0")
        when(encryType){
            "1"->{
                // Decryption is skipped when the text already parses as JSON, so a plaintext JSON
                // body that carries the header passes through unchanged.
                if(!GsonUtils.isJson(result!!)){
                    result = AESCipher.aesDecryptString(result, AESCipher.getKey(NetWorkConfig.getJMKey()))
                }
            }
        }

        // Only `status` and `message` are read from this envelope, to pick the branch below; the
        // payload is passed on as text.
        val baseResponse = GsonUtils.fromJson(result, BaseResponse::class.java)
        val path = request.url().encodedPath()
        val defaultErrorMsg = "服务器错误，请稍后重试"
        val status = baseResponse.status

        if (!baseResponse.isSuccess) {
            when (status) {
                ApiConfig.RESPONSE_STATUS_LOGIN_PASE_DUE, // 登录过期
                ApiConfig.RESPONSE_INVALID_TOKEN, // 登录过期
                ApiConfig.RESPONSE_REFRESH_TOKEN_TIME_OVER // 登录过期
                -> {
                    // `logout` returns at once and does its work later on a coroutine, so the
                    // exception reaches the caller before any session state is cleared.
                    logout()
                    throw ServerException(
                        status,
                        baseResponse.message ?: defaultErrorMsg
                    )
                }
                ApiConfig.RESPONSE_STATUS_TOKEN_PASE_DUE -> { //token过期
                    // The refresh runs as a blocking call on the current network thread; if it
                    // fails, the original request comes back unchanged and is replayed with the
                    // old token. A replay refused for the same reason fails like other statuses.
                    if (chain is ReplayChain) throw ServerException(status, baseResponse.message ?: defaultErrorMsg)
                    val refreshTokenRequest = getRefreshTokenRequest(request)
                    // The replayed response passes through this interceptor again, so it is
                    // decrypted and its status checked like the first one.
                    return intercept(ReplayChain(chain, refreshTokenRequest))
                }
                ApiConfig.RESPONSE_STATUS_FREQUEN_OPERATION -> { //频繁操作
                    Thread.sleep(1000)
                    // This is a single retry after blocking the thread for one second, and its
                    // response is returned as is.
                    return chain.proceed(request)
                }
                // These statuses count as acceptable: the response is returned normally and the
                // caller must check `status` itself.
                ApiConfig.RESPONSE_ALBUM_FINISH, ApiConfig.RESPONSE_TIMES_FINISH, ApiConfig.RESPONSE_ANALYSIS_FINISH, ApiConfig.ARENA_TIMES_FINISH,ApiConfig.FREE_TIMES_FINISH -> {

                }
                else -> {
                    throw ServerException(
                        status,
                        baseResponse.message ?: defaultErrorMsg
                    )
                }
            }
        }

        // Downstream parsers receive the decrypted text labelled as UTF-8 JSON, whatever the
        // original content type was.
        return response.newBuilder()
            .body(
                ResponseBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    result
                )
            )
            .build()
    }

    /***
     * 刷新token
     * @return
     */
    @Throws(IOException::class)
    private fun getRefreshTokenRequest(request: Request): Request {
        // The stored refresh token is posted through a separate service instance with a
        // synchronous `execute`.
        val jsonObject = JSONObject()
        jsonObject.put("refreshToken", XKeyValue.getString("refresh_token"))
        val response = NetWorkConfig.createOneSentenceService()
            .sendPostRequestsOld(ApiConfig.API_REFRESH_TOKEN, HttpRequestUtil.getRequestBodyForJson(jsonObject))
            .execute()
        val result = response?.body()?.string()
        val refreshTokenResponse = GsonUtils.fromJson(result, RefreshTokenResponse::class.java)
        LogUtil.d(
            "---->重新刷新token<----"
        )
        val accessToken= refreshTokenResponse?.datas?.accessToken
        // On success the new access token is saved, and the Authorization header is swapped only
        // if the request already had one, matched case-insensitively; otherwise the headers stay
        // as they were.
        if (refreshTokenResponse?.isSuccess() == true) {
            XKeyValue.putString(
                "access_token",
                refreshTokenResponse.datas?.accessToken!!
            )

            //替换掉header的发送过的缓存
            val headerBuilder = request.headers().newBuilder()
            val names = request.headers()?.names()
            if (names != null) {
                for (key in names) {
                    if (key.equals("authorization", ignoreCase = true)) {
                        headerBuilder.removeAll("Authorization")
                        headerBuilder.add("Authorization", accessToken)
                    }
                }
            }
            val build = headerBuilder.build()
            Log.e(TAG, build.names().toString())

            com.apkfuns.logutils.LogUtils.d(
                "---->[end] 重新刷新之前接口 <----: success"
            )
            return request.newBuilder()
                .headers(build)
                .build()
        } else {
            // On a failed refresh no token is stored and the request is returned untouched.
            return request
        }
    }

    /**
     * Runs on the IO dispatcher after a 300 ms delay; nothing is cleared while either login
     * activity is in the foreground, so several expiry responses that arrive while the user is
     * already logging in do not send them to login again.
     */
    private fun logout() {
        GlobalScope.launch(Dispatchers.IO) {
            delay(300)
            if (AppManager.currentActivity()?.localClassName != "module.login.LoginActivity"
                &&AppManager.currentActivity()?.localClassName != "module.tellogin.TelLoginActivity"
            ) {
                // The stored user record and both tokens are cleared before navigating, so the
                // login screen starts from an empty session.
                DataBaseUtil.deleteUserInfo()
                XKeyValue.putString("refresh_token", "")
                XKeyValue.putString("access_token", "")
                RouteFactory.goLogin()
            }
        }
    }
}

/** The chain of a request replayed after a token refresh: the same chain, with the new request. */
internal class ReplayChain(chain: Interceptor.Chain, private val replayed: Request) : Interceptor.Chain by chain {
    override fun request(): Request = replayed
}
