package com.zalravia.common.util

/** The common half's name for the flip service holder. */
typealias HttpUtil = com.zalravia.fanzhuan.util.FlipHttpUtils
