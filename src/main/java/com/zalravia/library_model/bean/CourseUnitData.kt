package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A unit of a kids course chapter.
 */
data class CourseUnitData(
    var unitId: Int = 0,
    var unitTitle: String = "",
    var unitName: String = "",
    var unitType: Int = 0,
    var lockFlag: Int = 0,
    var lockAlert: String = "",
    var buyFlag: Int = 0,
    var finishFlag: Int = 0,
    var noteFlag: Int = 0
) : Serializable
