package com.vo.common.bean

/** One day of the week's check-in calendar (dakaFlag 1: checked in; today 1: the current day). */
class WeekInfo(
    var dakaFlag: Int = 0,
    var today: Int = 0
)
