/*
 * Groups three integer type codes with a mutable list of CustomItem options.
 */
package com.vo.common.bean

import java.util.ArrayList

data class CustomBean(
    var identityType: Int,
    var userType: Int,
    var hardType: Int,
    var option: ArrayList<CustomItem>
)
