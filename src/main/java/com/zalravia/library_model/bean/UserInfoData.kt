package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * The logged-in user as the server describes it (stored as JSON in the user row): identity,
 * bindings, VIP states, the flipped level and the reminders.
 */
data class UserInfoData(
    var userNo: String? = null,
    var userId: String? = null,
    var nickname: String = "",
    var headPortrait: String = "",
    var mobile: String = "",
    var sex: Int = 0,
    var bindWxFlag: Int = 0,
    var vipFlag: Int = 0,
    var vipDeadline: Long = 0L,
    var xxyyVipFlag: Int = 0,
    var flippedVipFlag: Int = 0,
    var flippedVipLevel: Int? = null,
    var flippedVipDeadline: Long? = null,
    var flippedUserLevel: String? = null,
    var hasPurpose: Int? = null,
    var appRemind: Int = 0,
    var wxRemind: Int = 0,
    var newUserFlag: Int = 0
) : Serializable
