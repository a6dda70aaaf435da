package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A spoken unit with its video parts.
 */
data class SpokenUnitInfo(
    var id: Int = 0,
    var unit: String = "",
    var voVideoParts: ArrayList<SpokenPart> = arrayListOf()
) : Serializable
