package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A tab of the flip Course page: its title and the course type it lists.
 */
data class CourseFgtLabelBean(
    var title: String = "",
    var tpye: Int = 0
) : Serializable
