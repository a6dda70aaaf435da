/*
 * Mutable item with id, name and value; isSelect defaults to 0 when omitted.
 */
package com.vo.common.bean

data class HardItem(
        // 索引
        var intId: Int,
        // 分类的名字
        var name: String,
        // 显示的值
        var value: Int,
        var isSelect: Int = 0)
