package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * The answer of reporting study progress.
 */
data class SysStudyProgressResponse(
    var status: String = "",
    var message: String = "",
    var datas: StudyProgressBean? = null
) : Serializable
