package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A level the user can pick.
 */
data class UserLevelBean(
    var level: Int = 0,
    var levelDesc: String = "",
    var isChecked: Boolean = false
) : Serializable
