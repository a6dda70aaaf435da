package com.zalravia.common.http

import com.zalravia.common.util.LogUtil
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import java.io.IOException
import java.nio.charset.Charset

/** Logs each request of the common half's services with its body, status and time. */
class LogIntercepter : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.currentTimeMillis()
        val response = chain.proceed(request)
        LogUtil.d(
            "LogIntercepter",
            request.method() + " " + request.url() + " body=" + getRequestBody(request) +
                    " -> " + response.code() + " (" + (System.currentTimeMillis() - start) + "ms)"
        )
        return response
    }

    companion object {
        /** The request body as text, empty when there is none or it cannot be read. */
        @JvmStatic
        fun getRequestBody(request: Request?): String {
            val body = request?.body() ?: return ""
            return try {
                val buffer = Buffer()
                body.writeTo(buffer)
                buffer.readString(Charset.forName("utf-8"))
            } catch (e: IOException) {
                ""
            }
        }
    }
}
