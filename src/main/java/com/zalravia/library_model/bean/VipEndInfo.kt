package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * The VIP alerts.
 */
data class VipEndInfo(
    var vipEndAlert: String = "",
    var giveVipAlert: String = ""
) : Serializable
