/*
 * Record without defaults; all six values are required at construction.
 */
package com.vo.common.bean

data class CalenderStudyInfo(
     var studyVideoTotal: Int,
     var studyVideoToday: Int,
     var studyTotal: Int,
     var studyTotalStr: String,
     var studyToday: Int,
     var dakaFlag: Int,
) {
    /** The day (yyyyMMdd) this reply was asked for; set by CalenderViewModel, not read from the reply. */
    @Transient var studyDate: String? = null
}
