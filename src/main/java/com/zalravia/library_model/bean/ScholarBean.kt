package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A scholar course.
 */
data class ScholarBean(
    var routeUrl: String = ""
) : Serializable
