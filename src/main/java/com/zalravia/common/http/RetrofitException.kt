/*
 * Converts any Throwable from a network call into a ResponeThrowable carrying an error code and a
 * user-facing message. The checks run in order: HTTP errors, ServerException, parse failures,
 * connectivity failures, SSL failures, and finally anything else. Only the HTTP branch records the
 * HTTP status and builds its message from it.
 */
package com.zalravia.common.http

import com.google.gson.JsonParseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import javax.net.ssl.SSLHandshakeException
import org.json.JSONException
import retrofit2.HttpException

/**
 * Desc ：将转换的各种异常，分组
 */
class RetrofitException {
    companion object {
        private const val UNAUTHORIZED = 401; //Not authenticated.
        private const val FORBIDDEN = 403; //No permission to operate (insufficient permissions).
        private const val NOT_FOUND = 404; //Resource not found.
        private const val REQUEST_TIMEOUT = 408; //Requests timeout.
        private const val INTERNAL_SERVER_ERROR = 500; //Internal error in the server.
        private const val BAD_GATEWAY = 502; //Gateway error.
        private const val SERVICE_UNAVAILABLE = 503; //Service unavailable.
        private const val GATEWAY_TIMEOUT = 504; //Gateway timed out. (Indicates timeout between gateway servers.)
        /**
         * Traced examples: an HttpException with code 504 gets code HTTP_ERROR (6003) and the
         * timeout message ending "(504)". A 404 gets the server-error message ending "(404)". An
         * unlisted 418 falls to the network-check message ending "(418)".
         */
        fun retrofitException(e: Throwable): ResponeThrowable {
            e.printStackTrace()
            // OkHttpException is the type ResponseInterceptor throws for non-200 responses, so
            // both Retrofit and interceptor HTTP failures share this branch.
            if (e is HttpException || e is OkHttpException) {
                val ex = ResponeThrowable(e, ERROR.HTTP_ERROR)
                if (e is HttpException) ex.httpCode = e.code()
                else if (e is OkHttpException) ex.httpCode = e.code()
                when (ex.httpCode) {
                    UNAUTHORIZED, FORBIDDEN, NOT_FOUND, REQUEST_TIMEOUT, INTERNAL_SERVER_ERROR, BAD_GATEWAY, SERVICE_UNAVAILABLE ->
                        ex.errorMsg = "服务器异常，请稍后重试(${ex.httpCode})"
                    GATEWAY_TIMEOUT ->
                        ex.errorMsg = "连接超时，请稍后重试(${ex.httpCode})"
                    else ->
                        ex.errorMsg = "网络异常，请检查网络连接(${ex.httpCode})"
                }
                return ex
            } else if (e is ServerException) {  //服务器返回的错误
                // The server's own status code becomes the error code here, and its message is
                // kept when present.
                val ex = ResponeThrowable(e, e.code)
                ex.errorMsg = e.message ?: "服务器异常，请稍后重试(${ex.httpCode})"
                return ex
            } else if (e is JsonParseException || e is JSONException || e is com.alibaba.fastjson.JSONException || e is ParseException) {
                val ex = ResponeThrowable(e, ERROR.PARSE_ERROR)
                ex.errorMsg = "数据解析错误，请稍后重试"
                return ex
            } else if (e is ConnectException || e is SocketTimeoutException || e is UnknownHostException) {
                val ex = ResponeThrowable(e, ERROR.NETWORD_ERROR)
                ex.errorMsg = "连接失败，请稍后重试"
                return ex
            } else if (e is SSLHandshakeException) {
                val ex = ResponeThrowable(e, ERROR.SSL_ERROR)
                ex.errorMsg = "证书验证失败"
                return ex
            } else {
                val ex = ResponeThrowable(e, ERROR.UNKNOWN)
                ex.errorMsg = "网络异常，请检查网络连接"
                    return ex
            }
        }
    }
    /**
     * Local error codes are built as offsets from UNKNOWN (6000): PARSE_ERROR is 6001,
     * NETWORD_ERROR 6002, HTTP_ERROR 6003 and SSL_ERROR 6005. This keeps them above the HTTP
     * status range.
     */
    object ERROR{
        /**
         * 未知错误
         */
        val UNKNOWN=6000
        /**
         * 解析错误
         */
        val PARSE_ERROR=UNKNOWN+1
        /**
         * 网络错误
         */
        val NETWORD_ERROR=UNKNOWN+2
        /**
         * 协议出错
         */
        val HTTP_ERROR=UNKNOWN+3

        /**
         * 证书出错
         */
        val SSL_ERROR=UNKNOWN+5
    }
}
