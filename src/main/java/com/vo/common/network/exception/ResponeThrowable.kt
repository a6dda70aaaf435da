package com.vo.common.network.exception

/**
 * A failed network call as shown to the user: httpCode is the HTTP status, the server status or
 * a RetrofitException.ERROR category; errorMsg is the text.
 */
class ResponeThrowable(throwable: Throwable, var httpCode: Int) : Exception(throwable) {
    var errorMsg: String = ""
}
