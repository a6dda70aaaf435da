package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * The prepared parts of a unit.
 */
data class UnitPartPrepareDatas(
    var list: ArrayList<UnitPartPrepareBean>? = null
) : Serializable
