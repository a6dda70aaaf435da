/*
 * Holds one word record with audio, interpretation and audit fields; isSelect defaults to false,
 * yet it still counts in equals and hashCode.
 */
package com.vo.common.bean

data class WordInfo(
    var createTime: Long,
    var creater: String,
    var id: Long,
    var updateTime: Long,
    var updater: String,
    var word: String,
    var wordAudioUrl: String,
    var wordInterpretation: String,
    var wordLower: String,
    var wordNo: String,
    var wordPhoneticSymbol: String,
    var isSelect: Boolean = false
)
