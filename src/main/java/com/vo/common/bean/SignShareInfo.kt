/*
 * Mutable data class that groups plain Int counts and flags with a nested QueryWeekInfo and
 * SignShareResources.
 */
package com.vo.common.bean

data class SignShareInfo(var shareFlag:Int, var videoCounts:Int, var weekCalendar: QueryWeekInfo,
                         var resources:SignShareResources, var studyDays:Int, var studyToday:Int, var dakaFlag:Int)
