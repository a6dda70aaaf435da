package com.zalravia.common.http

import com.zalravia.common.CommonApplication
import com.zalravia.common.util.DBUtil
import com.zalravia.common.util.DeviceUtil
import com.zalravia.common.util.MD5Utils
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the app headers to every request of the common half's services, signed like the "one"
 * half's HeaderInterceptor: sign = MD5(md5Key + body + timestamp + applicationId + versionCode);
 * signed in, it carries the present user's token (DBUtil), else the one half's (XKeyValue).
 */
class HeadsInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val context = CommonApplication.getApplicationContext()
        val timestamp = System.currentTimeMillis().toString()
        val body = LogIntercepter.getRequestBody(request)
        val sign = MD5Utils.MD5(
            NetWorkConfig.getMd5Key() + body + timestamp +
                    DeviceUtil.getApplicationId(context) + DeviceUtil.getVersionCode(context)
        )
        val builder = request.headers().newBuilder()
        val contentType = request.body()?.contentType()?.toString() ?: "application/json"
        for ((key, value) in HttpRequestUtil.getHttpHeaders(sign, timestamp, contentType, false)) {
            builder.set(key, value.toString())
        }
        // The common half's logins and its token refresh keep the token with the present user.
        DBUtil.getPresentCustomDB()?.accessToken?.takeIf { it.isNotEmpty() }?.let { builder.set("Authorization", it) }
        return chain.proceed(request.newBuilder().headers(builder.build()).build())
    }
}
