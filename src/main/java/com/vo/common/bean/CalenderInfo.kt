/*
 * Mutable record; every field defaults to zero or empty, enabling no-argument construction.
 */
package com.vo.common.bean

data class CalenderInfo(
    var id: Int=0,
     var dakaFlag: Int=0,
     var studyDate: String="",
     var studyDuration: Int=0,
     var wname: String="",
     var todayStudyDuration: String="",
     var todayStudyVideoCount: String="",
)
