package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A study frequency the user can pick.
 */
data class StudyFrequencyBean(
    var studyFrequencyType: String = "",
    var studyFrequencyTitle: String = "",
    var isChecked: Boolean = false
) : Serializable
