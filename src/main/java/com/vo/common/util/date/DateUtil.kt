package com.vo.common.util.date

/** The "one" half's name for the shared DateUtil. */
typealias DateUtil = com.zalravia.common.util.DateUtil
