package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A page of scholar courses.
 */
data class ScholarDatas(
    var list: ArrayList<ScholarBean> = arrayListOf(),
    var pageNum: Int = 0,
    var pages: Int = 0
) : Serializable
