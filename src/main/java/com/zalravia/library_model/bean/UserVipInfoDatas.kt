package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * The user's flipped VIP state.
 */
data class UserVipInfoDatas(
    var flippedVipFlag: Int? = null,
    var flippedVipLevel: Int? = null,
    var flippedVipDeadline: Long? = null
) : Serializable
