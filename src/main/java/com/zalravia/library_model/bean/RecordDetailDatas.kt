package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A record's detail.
 */
data class RecordDetailDatas(
    var barInfo: UnitInfoBean? = null,
    var recordDetail: SysQuestionListBean? = null
) : Serializable
