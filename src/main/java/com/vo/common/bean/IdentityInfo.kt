/*
 * Pairs an integer identity type with its String title, both mutable.
 */
package com.vo.common.bean

data class IdentityInfo(
        // 用户身份类型
        var userIdentityType: Int,
        // 用户身份描述
        var subverterIdentityTitle: String)
