package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * The result of a finished long video: the learner's avatar, study time, right rate and the
 * change of the learner's rank (>= 0 up, otherwise down).
 */
class LongVideoResultInfo : Serializable {
    var headImg: String? = null
    var studyTime: String? = null
    var rate: String? = null
    var rankChange: Int? = null
}
