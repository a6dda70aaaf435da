package com.zalravia.common.bean

/** The common half's name for the server envelope (payload of any type). */
typealias CommonResponse = com.zalravia.library_model.base.CommonResponse<Any>
