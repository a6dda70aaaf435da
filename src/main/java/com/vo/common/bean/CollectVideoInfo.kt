/*
 * Holds one video entry's text, answer and media fields as plain mutable values, with no logic.
 */
package com.vo.common.bean

/**
 * Every property is var and non-null with no defaults, so callers must supply all nineteen values.
 */
data class CollectVideoInfo(
    var cover: String,
    var dir: String,
    var remark: String,
    var entext: String,
    var index: Int,
    var isright: Int,
    var isstored: Int,
    var round: Int,
    var vid: String,
    var videoUrl: String,
    var cntext: String,
    var duration: Int,
    var cnAnswer: String,
    var hasAnalysis: Int,
    var cnAnswerBlur: String,
    var enAnswer: String,
    var enAnswerBlur: String,
    var enAnswerTran: String,
    var enAnswerBlurTran: String,
)
