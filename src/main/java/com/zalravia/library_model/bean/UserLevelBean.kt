package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A level the user can pick.
 */
data class UserLevelBean(
    var level: String = "",
    var levelDesc: String = "",
    var isChecked: Boolean = false
) : Serializable
