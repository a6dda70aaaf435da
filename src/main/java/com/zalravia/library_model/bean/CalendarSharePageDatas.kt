package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * What the calendar share page shows: the user, the day's study and the promotion (title, subtitle,
 * description, QR code).
 */
data class CalendarSharePageDatas(
    var nickname: String = "",
    var headPortrait: String = "",
    var studyDate: String = "",
    var dakaFlag: Int = 0,
    var studyDuration: Int = 0,
    var studyDurationTotal: Int = 0,
    var studyDayTotal: Int = 0,
    var generalizeTitle: String = "",
    var generalizeSubtitle: String = "",
    var generalizeDesc: String = "",
    var generalizeQRCode: String = ""
) : Serializable
