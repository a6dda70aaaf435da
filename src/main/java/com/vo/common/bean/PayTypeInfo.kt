/*
 * Describes one payment option; all fields are non-null and have no defaults, so every value must
 * be supplied.
 */
package com.vo.common.bean

data class PayTypeInfo(
    var amount: Int,
    var count: Int,
    var currency: String,
    var flag: Int,
    var id: Int,
    var prefix: String,
    var title: String,
    var type: Int
)
