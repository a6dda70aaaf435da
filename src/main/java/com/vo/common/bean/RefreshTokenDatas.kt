package com.vo.common.bean

/**
 * @fileName RefreshTokenDatas
 * @description 修改token
 */

class RefreshTokenDatas(
    var accessToken: String? = "",
    var expiresSecond: Int? = 0
)
