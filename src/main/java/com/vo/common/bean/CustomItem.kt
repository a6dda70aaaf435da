/*
 * Holds one entry with an integer id and value, a name and a boolean flag.
 */
package com.vo.common.bean

data class CustomItem(
    var intId: Int,
    var name: String,
    var value: Int,
    var isSelect: Boolean
)
