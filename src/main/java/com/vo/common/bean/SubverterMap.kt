/*
 * Holds a user's profile and membership fields, all nullable with defaults.
 */
package com.vo.common.bean

/**
 * Not a data class, so equality is by identity.
 */
class SubverterMap(
        var fzUserLevel: String? = "",
        var fzVipDeadline: Long? = 0, //到期时间
        var fzVipLevel: Int? = 0, //会员类型
        var headPortrait: String? = "",
        var nickname: String? = "",
        var userNo: String? = "",
        var userStudyFrequency: String? = "",
        var vipFlag: Int? = 0
)
