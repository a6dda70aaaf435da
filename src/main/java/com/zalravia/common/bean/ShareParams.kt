package com.zalravia.common.bean

/** The common half's name for the share parameters of the "one" half. */
typealias ShareParams = com.zalravia.one.bean.ShareParams
