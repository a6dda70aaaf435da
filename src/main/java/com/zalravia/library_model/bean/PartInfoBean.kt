package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A part of a unit with its keys.
 */
data class PartInfoBean(
    var partNo: String = "",
    var partKeyList: ArrayList<PartKeyBean> = arrayListOf()
) : Serializable
