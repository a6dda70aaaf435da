/*
 * Holds a titled list of identity stages plus the current selected value.
 */
package com.vo.common.bean

import java.util.ArrayList

data class IdentityInformationData(
        var stage: ArrayList<IdentityInformationTypeData>,
        var title: String,
        var selected: String,
)
