package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A unit's resource package.
 */
data class UnitResourceBean(
    var unitResourceUrl: String = ""
) : Serializable
