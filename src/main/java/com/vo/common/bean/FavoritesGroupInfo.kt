/*
 * Immutable group record: did may be null, while dir and isDefault are required.
 */
package com.vo.common.bean

data class FavoritesGroupInfo(
    // 分组id
    val did: Int?,
    // 分组的名字
    val dir: String,
    // 是否为默认收藏
    val isDefault: Int
)
