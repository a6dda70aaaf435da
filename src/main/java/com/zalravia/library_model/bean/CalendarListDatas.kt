package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * The study calendar: the days studied.
 */
class CalendarListDatas : Serializable
