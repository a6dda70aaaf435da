package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A unit's video resources.
 */
data class UnitVideoResourceBean(
    var authUrls: ArrayList<String> = arrayListOf()
) : Serializable
