package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A prepared part of a unit.
 */
data class UnitPartPrepareBean(
    var partKeyName: String = "",
    var partKeyNameEn: String = "",
    var url: String = ""
) : Serializable
