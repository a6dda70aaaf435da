/*
 * Groups a user number with a dakaCalendar list of CalenderInfo and its dakaCalendarTotal count.
 */
package com.vo.common.bean

import java.util.ArrayList

data class QueryCalenderInfo(
    var userNo: String,
    var dakaCalendarTotal: Int,
    var dakaCalendar: ArrayList<CalenderInfo>

)
