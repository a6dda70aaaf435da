package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A course a web page asks to open.
 */
data class WebCourseDetailBean(
    var courseNo: String = ""
) : Serializable
