package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A lesson a web page asks to open.
 */
data class WebLessonBean(
    var termId: String = "",
    var comboFlag: String = ""
) : Serializable
