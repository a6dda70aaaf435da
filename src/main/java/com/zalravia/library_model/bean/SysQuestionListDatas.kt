package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A page of questions.
 */
data class SysQuestionListDatas(
    var list: ArrayList<SysQuestionListBean> = arrayListOf(),
    var pages: Int = 0,
    var total: Int = 0
) : Serializable
