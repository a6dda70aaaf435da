package com.vo.common.bean

/** Envelope of the token refresh answer. */
class RefreshTokenResponse(
    var status: Int = 0,
    var message: String? = null,
    var datas: RefreshTokenDatas? = null
) {
    fun isSuccess(): Boolean = status == com.vo.common.network.config.ApiConfig.RESPONSE_STATUS_SUCCESS
}
