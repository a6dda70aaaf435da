/*
 * Groups five mutable, non-null strings for one paraphrase entry; all of them count in equality.
 */
package com.vo.common.bean

data class WordParaphraseInfo(
        var tranCn: String,
        var descOther: String,
        var pos: String,
        var descCn: String,
        var tranOther: String
)
