/*
 * Unchecked exception carrying a numeric code and message, created only via of(code, message).
 */
package com.vo.common.bean.exception

/**
 * @Description:网络异常
 */

class NetworkException private constructor(val code: Int, message: String) : RuntimeException(message) {

    companion object {

        fun of(code: Int, message: String): NetworkException = NetworkException(code, message)

    }

    /**
     * Replaces the default form so logs also show the code.
     */
    override fun toString(): String {
        return "exception code is $code msg is $message"
    }
}
