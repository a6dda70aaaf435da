package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * The questions of a spoken part.
 */
data class SpokenQuestionListInfo(
    var list: ArrayList<SpokenQuestionInfo> = arrayListOf(),
    var questionSort: Int = 0
) : Serializable
