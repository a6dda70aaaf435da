package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * The access token and its refresh token.
 */
data class TokenVo(
    var accessToken: String? = null,
    var refreshToken: String? = null,
    var expiresSecond: Int? = null
) : Serializable
