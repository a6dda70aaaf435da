package com.vo.common.bean

/**
 * 文件名：QueryWordInfo
 * <p>
 * 描述： 查词返回的实体
 */

data class QueryWordInfo(
    var wordAudioUrl: String,
    var wordInterpretation: String,
    var wordPhoneticSymbol: String,
    var wordNo: String,
    var word: String,
    var collected: String
)
