package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A customization test: its sections.
 */
data class CustomMadeForTestBean(
    var sectionValue: ArrayList<SectionValue>? = null
) : Serializable
