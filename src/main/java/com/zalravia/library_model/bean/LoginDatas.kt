package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * The answer of a log-in: the user and the token.
 */
data class LoginDatas(
    var subverterVo: UserInfoData? = null,
    var tokenVo: TokenVo? = null
) : Serializable
