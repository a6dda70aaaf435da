package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * How much the user studied.
 */
data class UserStudySituationDatas(
    var studyDuration: String = "",
    var studyTimeTotal: Int = 0,
    var studyDayTotal: Int = 0,
    var dakaFlag: Int = 0
) : Serializable
