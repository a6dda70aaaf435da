package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * The answer of a log-in.
 */
data class LoginResult(
    var tokenVo: TokenVo = TokenVo()
) : Serializable
