package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * The plays left and the total.
 */
data class TimesInfo(
    var remainTime: Int = 0,
    var totalTimes: Int = 0
) : Serializable
