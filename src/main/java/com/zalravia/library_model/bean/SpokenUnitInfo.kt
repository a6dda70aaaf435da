package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A spoken unit with its video parts.
 */
data class SpokenUnitInfo(
    var id: Int = 0,
    var unit: Int? = null,
    var title: String = "",
    var hard: String = "",
    var voVideoParts: ArrayList<SpokenVideoPart> = arrayListOf()
) : Serializable
