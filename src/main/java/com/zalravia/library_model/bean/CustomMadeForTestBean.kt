package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A customization test.
 */
data class CustomMadeForTestBean(
    var sectionValue: ArrayList<SectionValue>? = null
) : Serializable
