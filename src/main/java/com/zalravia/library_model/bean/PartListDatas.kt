package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * The parts of a unit.
 */
data class PartListDatas(
    var list: ArrayList<PartInfoBean> = arrayListOf()
) : Serializable
