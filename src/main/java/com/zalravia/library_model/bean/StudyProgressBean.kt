package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * The study progress of a part.
 */
data class StudyProgressBean(
    var studyProgressStatus: Int? = null,
    var termDakaMinute: Int = 0,
    var studyProgress: Int = 0
) : Serializable
