package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * An interest the user can pick.
 */
data class InterestDicBean(
    var interestTitle: String = "",
    var isChecked: Boolean = false
) : Serializable
