package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * What the report share page shows.
 */
data class SharePageDatas(
    var headPortrait: String = "",
    var unitNum: Int = 0,
    var generalizeDesc: String = "",
    var generalizeQRCode: String = ""
) : Serializable
