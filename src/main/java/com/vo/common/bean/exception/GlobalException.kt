/*
 * Unchecked app-wide error; the private constructor means instances come only from of(message).
 */
package com.vo.common.bean.exception

/**
 * @Description:全局异常
 */

class GlobalException private constructor(message: String) : RuntimeException(message) {

    companion object {

        fun of(message: String): GlobalException = GlobalException(message)

    }

}
