package com.vo.common.util

/** The "one" half's name for the shared LogUtil. */
typealias LogUtil = com.zalravia.common.util.LogUtil
