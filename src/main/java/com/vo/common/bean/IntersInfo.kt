package com.vo.common.bean

/**
 * 兴趣
 */
data class IntersInfo(
    var isCheck: Boolean,
    var intId: Int,
    var name: String
)
