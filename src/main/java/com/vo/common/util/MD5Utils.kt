package com.vo.common.util

/** The "one" half's name for the shared MD5Utils. */
typealias MD5Utils = com.zalravia.common.util.MD5Utils
