/*
 * OkHttp interceptor that logs each call with method, URL, headers, request body, status, duration
 * and response body. The response body is read in full and then wrapped again, so the caller still
 * gets readable content. When the encryType header is "1" and the body isn't JSON, only the logged
 * copy is AES-decrypted. IOExceptions and non-Exception Throwables are rethrown after logging, while
 * other Exceptions are logged and swallowed. getRequestBody is shared for reading request bodies as
 * UTF-8 text.
 */
package com.vo.common.network.interceptor

import com.alibaba.fastjson.JSONObject
import com.apkfuns.logutils.LogUtils
import com.vo.common.network.NetWorkConfig
import com.vo.common.network.aes.AESCipher
import com.vo.common.util.GsonUtils
import java.io.IOException
import java.net.HttpURLConnection
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer

class LogInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response? {
        val startMs = System.currentTimeMillis()
        var requestUrl: String? = null
        var requestBody: String? = null
        var requestMethod: String? = null
        var requestHeads: String? = null

        var responseBody: String? = null
        var responseCode = 0
        var response: Response? = null
        var exception: Exception? = null
        var errorException: Throwable? = null
        try {
            // 请求
            val request = chain.request()
            responseBody = null

            requestUrl = request.url().toString()
            requestMethod = request.method().toString()
            requestBody = getRequestBody(request)
            response = chain.proceed(request)
            // 返回
            var body = response!!.body()
            // Reads the whole body into memory. The body can be consumed only once, hence the
            // rebuild below.
            responseBody = body!!.string()

            responseCode = response.code()
            //这里不能直接使用response.body().string()的方式输出日志
            //因为response.body().string()之后，response中的流会被关闭，程序会报错，我们需要创建出一串新的response给应用层处理
            val mediaType = response.body()!!.contentType()
            // The response handed back carries this undecrypted copy, so decryption further down
            // changes only what is logged.
            body = ResponseBody.create(mediaType, responseBody!!)
            response = response.newBuilder().body(body).build()

            // Puts the headers on one line by turning newlines into commas. Next, a body marked
            // with encryType "1" that isn't already JSON is decrypted for the log.
            requestHeads = request.headers().toString()
                    .replace("\n", ",")

            // 返回解密
            if ("1" == response.header("encryType", "0")
                    && !GsonUtils.isJson(responseBody)) {
                // 如果是 "1"，则解密
                responseBody = AESCipher.aesDecryptString(responseBody, AESCipher.getKey(NetWorkConfig.getJMKey()))

            }

        } catch (e: Exception) {
            // The error is recorded. An IOException is rethrown after logging; otherwise the method
            // returns whatever response held when it failed.
            exception = e
        } catch (e: Throwable) {
            // Non-Exception throwables are kept until after logging, then rethrown.
            errorException = e
        } finally {
            if (exception != null) {
                LogUtils.e(exception.message ?: "")
            }
        }


        val logMessage: String
        val endMs = System.currentTimeMillis()
        val tookMs = (endMs - startMs).toString() + ""

        // Bodies over 1000 characters are logged as plain concatenated text; for example, a
        // 1500-character result skips the JSON formatting below.
        if (responseBody != null && responseBody.length > 1000) {
            logMessage = requestMethod + "请求：" +
                    "responseCode=" + responseCode + " ；" +
                    "用时：" + tookMs + "ms；\n " +
                    "requestUrl= " + requestUrl + " \n " +
                    "requestHeads=" + requestHeads + "\n " +
                    "requestBody=" + requestBody + "\n " +
                    "result= " + responseBody

        } else {
            // json 格式
            val message = JSONObject(true)
            // message was built with ordering enabled, so its keys print in the order they are set
            // here.
            message["Method"] = requestMethod + "请求"
            message["Code"] = responseCode.toString()
            message["requestHeads"] = requestHeads.toString()
            message["Duration"] = "用时：" + tookMs + "ms"
            message["HttpUrl"] = requestUrl
            try {
                // Nests the body as a JSON object when it parses, and falls back to the raw string
                // otherwise. The result field below works the same way.
                message["requestBody"] = JSONObject.parseObject(requestBody)
            } catch (e: Exception) {
                message["requestBody"] = requestBody.toString()
            }

            try {
                message["result"] = JSONObject.parseObject(responseBody)
            } catch (e: Exception) {
                message["result"] = responseBody
            }

            logMessage = message.toJSONString()

        }

        // Only status 200 logs at info level. Other codes, including 0 when no response arrived,
        // log as errors.
        if (responseCode == HttpURLConnection.HTTP_OK) {
            LogUtils.i(logMessage)
        } else {
            LogUtils.e(logMessage)
        }

        //请求结束后如果有异常则需要抛出来，不然将不能展示
        if (errorException != null) {
            throw errorException
        }
        if (exception is IOException) {
            throw exception
        }

        return response
    }

    companion object {
        /**
         * Returns "" for a null request or a missing body. Otherwise it writes the body into an
         * okio Buffer and decodes it as UTF-8; an IOException is printed and yields "".
         */
        fun getRequestBody(request: Request?): String {
            if (request == null) return ""
            val requestBody = request.body() ?: return ""
            var requestStr: String = ""
            try {
                val buffer = Buffer()
                requestBody.writeTo(buffer)
                val charset: Charset = Charset.forName("utf-8")
                requestStr = buffer.readString(charset)
            } catch (e: IOException) {
                e.printStackTrace()
            }

            return requestStr
        }
    }
}
