package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * The user's flipped VIP state.
 */
data class UserVipInfoDatas(
    var flippedVipFlag: Boolean = false,
    var flippedVipLevel: Int = 0,
    var flippedVipDeadline: String = ""
) : Serializable
