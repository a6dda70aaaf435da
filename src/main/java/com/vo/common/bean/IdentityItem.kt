/*
 * Describes one selectable identity entry; isSelect defaults to 0 when omitted.
 */
package com.vo.common.bean

data class IdentityItem(
        var intId: Int,
        var name: String,
        var value: Int,
        var isSelect: Int = 0,
)
