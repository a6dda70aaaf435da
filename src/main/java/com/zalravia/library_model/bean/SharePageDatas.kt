package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * What the report share page shows.
 */
data class SharePageDatas(
    var nickname: String = "",
    var headPortrait: String = "",
    var courseTitle: String = "",
    var unitNum: Int = 0,
    var unitTiltle: String = "",
    var studyDuration: Int = 0,
    var studyDurationTotal: Int = 0,
    var studyDayTotal: Int = 0,
    var generalizeTitle: String = "",
    var generalizeSubtitle: String = "",
    var generalizeDesc: String = "",
    var generalizeQRCode: String = ""
) : Serializable
