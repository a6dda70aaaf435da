/*
 * Turns any failure from a network call into a ResponeThrowable that carries a numeric category
 * and a Chinese message meant for the user. The checks run in a fixed order: HTTP status errors
 * first, then ServerException, parse errors, connection errors, SSL errors, and finally a
 * catch-all. The category numbers come from the nested ERROR object.
 */
package com.vo.common.network.exception

import com.google.gson.JsonParseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import javax.net.ssl.SSLHandshakeException
import org.json.JSONException
import retrofit2.HttpException

class RetrofitException {

    companion object {
        /* 协议出错 */
        private const val UNAUTHORIZED = 401
        private const val FORBIDDEN = 403
        private const val NOT_FOUND = 404
        private const val REQUEST_TIMEOUT = 408
        private const val INTERNAL_SERVER_ERROR = 500
        private const val BAD_GATEWAY = 502
        private const val SERVICE_UNAVAILABLE = 503
        private const val GATEWAY_TIMEOUT = 504

        /**
         * Prints the stack trace, then picks the first matching branch. Every path assigns ex
         * exactly once, so a non-null result always comes back.
         */
        fun retrofitException(throwable: Throwable): ResponeThrowable {
            throwable.printStackTrace()
            val ex: ResponeThrowable
            // Retrofit's HttpException and OkHttpException share the HTTP_ERROR category. Only the
            // way the status code is read differs between them.
            if (throwable is HttpException || throwable is OkHttpException) {
                ex = ResponeThrowable(throwable, ERROR.HTTP_ERROR)
                when {
                    throwable is HttpException -> {
                        ex.httpCode = throwable.code()
                    }
                    throwable is OkHttpException -> {
                        ex.httpCode = throwable.code()
                    }
                }
                // For example, a 404 gets the retry-later server message with "(404)", a 504 gets
                // the connection-timeout message, and any unlisted code such as 400 gets the
                // check-your-network message.
                when (ex.httpCode) {
                    UNAUTHORIZED,
                    FORBIDDEN,
                    NOT_FOUND,
                    REQUEST_TIMEOUT,
                    INTERNAL_SERVER_ERROR,
                    BAD_GATEWAY,
                    SERVICE_UNAVAILABLE ->{
                        ex.errorMsg = "服务器异常，请稍后重试(" + ex.httpCode + ")"
                    }
                    GATEWAY_TIMEOUT -> {
                        ex.errorMsg = "连接超时，请稍后重试(" + ex.httpCode + ")"
                    }
                    else -> {
                        ex.errorMsg = "网络异常，请检查网络连接(" + ex.httpCode + ")"
                    }
                }
            } else if (throwable is ServerException) {
                //服务器返回的错误
                ex = ResponeThrowable(throwable, throwable.code)
                // ServerException supplies its own code as the category. Its message is used as is
                // when non-null; otherwise the server-error text is built from ex.httpCode.
                ex.errorMsg = throwable.message ?: "服务器异常，请稍后重试(" + ex.httpCode + ")"
            } else if (throwable is JsonParseException
                    || throwable is JSONException
                    || throwable is com.alibaba.fastjson.JSONException
                    || throwable is ParseException) {
                //均视为解析错误
                ex = ResponeThrowable(throwable, ERROR.PARSE_ERROR)
                ex.errorMsg = "数据解析错误，请稍后重试"
            } else if (throwable is ConnectException
                    || throwable is SocketTimeoutException
                    || throwable is UnknownHostException) {
                //均视为网络错误
                ex = ResponeThrowable(throwable, ERROR.NETWORD_ERROR)
                ex.errorMsg = "连接失败，请稍后重试"
            } else if (throwable is SSLHandshakeException) {
                //SSL错误
                ex = ResponeThrowable(throwable, ERROR.SSL_ERROR)
                ex.errorMsg = "证书验证失败"
            } else {
                // Anything unmatched is UNKNOWN. It keeps the throwable's own message, or falls
                // back to a generic request-failed text.
                ex = ResponeThrowable(throwable, ERROR.UNKNOWN)
                ex.errorMsg = throwable.message ?: "网络请求失败"
            }
            return ex
        }
    }

    /**
     * Category codes stored in ex. They are plain vals, not const, so they cannot be used as
     * when-branch constants elsewhere.
     */
    object ERROR {
        /**
         * 未知错误
         */
        val UNKNOWN = 6000
        /**
         * 解析错误
         */
        val PARSE_ERROR = 6001
        /**
         * 网络错误
         */
        val NETWORD_ERROR = 6002
        /**
         * 协议出错
         */
        val HTTP_ERROR = 6003

        /**
         * 证书出错
         */
        val SSL_ERROR = 6005
    }
}
