package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * The access token and its refresh token.
 */
data class TokenVo(
    var accessToken: String = "",
    var refreshToken: String = "",
    var expiresSecond: Long = 0L
) : Serializable
