package com.zalravia.library_model.bean

import com.vo.common.bean.QueryWordInfo
import java.io.Serializable

/**
 * The report of a spoken part.
 */
data class SpokenReportInfo(
    var type: Int = 0,
    var rate: String = "",
    var studyTime: Int = 0,
    var keySentence: String = "",
    var keySentences: ArrayList<String> = arrayListOf(),
    var collectedWords: ArrayList<QueryWordInfo> = arrayListOf()
) : Serializable
