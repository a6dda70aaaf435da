package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * The detail of a discussion question: the unit it belongs to (barInfo) and the question
 * (recordDetail).
 */
data class RecordDetailDatas(
    var barInfo: UnitInfoBean? = null,
    var recordDetail: SysQuestionListBean? = null
) : Serializable
