package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A page of units.
 */
data class UnitListDatas(
    var list: ArrayList<UnitInfoBean> = arrayListOf(),
    var pageNum: Int = 0,
    var pages: Int = 0
) : Serializable
