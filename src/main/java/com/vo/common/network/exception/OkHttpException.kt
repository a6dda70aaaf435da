package com.vo.common.network.exception

import java.io.IOException

/** A response whose HTTP status is not 200. */
class OkHttpException(private val httpCode: Int, message: String?) : IOException(message) {
    fun code(): Int = httpCode
}
