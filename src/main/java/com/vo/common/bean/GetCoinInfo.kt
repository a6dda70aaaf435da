/*
 * Five mutable non-null String properties, so every field must be supplied.
 */
package com.vo.common.bean

data class GetCoinInfo(
        // 标语
        var intro: String,
        // 名字
        var name: String,
        var icon: String,
        var route: String,
        var key: String)
