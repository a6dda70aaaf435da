/*
 * Pairs userNo and lianxu with a list of WeekInfo entries and dakaCalendarTotal.
 */
package com.vo.common.bean

import java.util.ArrayList

data class QueryWeekInfo (var lianxu:Int
                          ,var userNo:String,
                          var dakaCalendarTotal:Int,
var dakaCalendar:ArrayList<WeekInfo>)
