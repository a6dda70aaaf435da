/*
 * Pairs a stage title with its mutable list of lables strings.
 */
package com.vo.common.bean

import java.util.ArrayList

data class IdentityInformationTypeData(
    var title: String,
    var lables: ArrayList<String>,
)
