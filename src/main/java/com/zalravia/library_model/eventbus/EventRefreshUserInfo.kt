package com.zalravia.library_model.eventbus

import com.zalravia.library_model.bean.UserInfoData

/**
 * Posted when the stored user changed; obj is the new user, isLogin marks a fresh log-in.
 */
data class EventRefreshUserInfo(var obj: UserInfoData? = null, var isLogin: Boolean = false)
