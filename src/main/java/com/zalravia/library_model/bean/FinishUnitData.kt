package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * The answer of finishing a unit: the coins earned.
 */
data class FinishUnitData(
    var coin: Int = 0
) : Serializable
