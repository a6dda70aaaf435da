/*
 * Mutable data class of sixteen fields, mostly Int, with studyTotalStr, rate and userNo as
 * non-null Strings; the data class equals, hashCode and copy cover every field.
 */
package com.vo.common.bean

data class StudyInfo  (var dakaTotal:Int, var dakaTime:Int, var studyTotal: Int, var studyTotalStr:String,
                       var studyToday:Int, var dakaFlag:Int, var rate:String,
                       var rankChange:Int, var userNo:String, var sum:Int, var studyDuartion:Int,
                       var right:Int, var error:Int, var spokenCount:Int, var videoCount:Int,  var listenCount:Int)
