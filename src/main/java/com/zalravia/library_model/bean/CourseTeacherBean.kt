package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * The class teacher of a course and the user's flipped VIP flag.
 */
data class CourseTeacherBean(
    var classTeacherWechatNum: String = "",
    var userFlippedVipFlag: Int = 0
) : Serializable
