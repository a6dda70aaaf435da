/*
 * Holds one queried video entry as a mutable data class, so a parser or caller must supply every
 * String and Int field except isSelect, and none of them may be null.
 */
package com.vo.common.bean

/**
 * isSelect defaults to false but is still a constructor property, so it takes part in equals,
 * hashCode and copy.
 */
data class QueryVideoInfo(var cover : String ,
                       var dir : String ,
                       var cntext : String,
                       var entext:String,
                       var remark:String,
                       var sid:String,
                       var vid:String,
                       var videoUrl:String,
                       var cnAnswer:String,
                       var hasAnalysis:Int,
                       var  duration:Int,
                       var  cnAnswerBlur:String,
                       var  enAnswer:String,
                       var  enAnswerBlur:String,
                       var  dateStr:String,
                       var  isright:Int,
                       var  isstored:String,
                       var  enAnswerTran:String,
                       var  enAnswerBlurTran:String
                       ,var  isSelect:Boolean=false)
