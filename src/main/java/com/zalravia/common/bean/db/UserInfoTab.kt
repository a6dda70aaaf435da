package com.zalravia.common.bean.db

import org.litepal.crud.LitePalSupport

/** The signed-in user of the common half (one row): tokens and the user data as JSON. */
class UserInfoTab : LitePalSupport() {
    var id: Long? = null
    var accessToken: String? = null
    var refreshToken: String? = null
    var expiresSecond: Int? = null
    var userInfoJson: String? = null
    var needWifiType: String? = null
}
