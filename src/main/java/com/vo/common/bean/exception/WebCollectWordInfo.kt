/*
 * Word, wordNo and collected flag; nullable strings default to empty.
 */
package com.vo.common.bean.exception

data class WebCollectWordInfo(
    var word: String? = "",
    var wordNo: String? = "",
    var isCollected: Boolean
)
