package com.vo.common.bean

/**
 * Pairs a word count with a note count; instances are equal when both match.
 */
data class VocabularyNoteCountInfo(
    var wordNum: Int,
    var noteNum: Int
)
