package com.vo.common.bean

/** One day of the week's check-in calendar (dakaFlag 1: checked in). */
class WeekInfo(
    var dakaFlag: Int = 0
)
