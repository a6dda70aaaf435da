package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * The answer to a submitted reply: the reply as it now stands in the discussion.
 */
data class SysReplyDatas(
    var thisReplyDetail: SysQuestionListBean? = null
) : Serializable
