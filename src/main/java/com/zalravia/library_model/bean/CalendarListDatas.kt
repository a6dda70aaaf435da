package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * The study calendar: the days studied (yyyy-MM-dd) and the minutes studied in all.
 */
class CalendarListDatas : Serializable {
    var studyDays: ArrayList<String> = arrayListOf()
    var studyTimeTotal: Int = 0
}
