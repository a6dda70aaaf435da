package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A unit of a flipped course.
 */
data class UnitInfoBean(
    var unitNo: String = "",
    var unitNum: Int = 0,
    var unitTitle: String = "",
    var unitDesc: String = "",
    var unitLevel: String = "",
    var unitCoverPic: String = "",
    var unitStatus: Int = 0,
    var unitLockReason: String = "",
    var unitResourceVersion: Int? = null,
    var wordsFlag: Int = 0,
    var courseNo: String = "",
    var courseTitle: String = "",
    var coursePic: String = "",
    var courseType: Int = 0,
    var courseIntroduction: String? = null
) : Serializable
