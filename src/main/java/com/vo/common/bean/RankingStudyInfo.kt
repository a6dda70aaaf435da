package com.vo.common.bean

/**
 * 文件名：RankingStudyInfo
 * <p>
 * 描述： 学习结果信息类
 */

data class RankingStudyInfo(
    var date:Long,
    var dateStr:String,
    var error:Int,
    var score:Int,
    var wright:Int
)
