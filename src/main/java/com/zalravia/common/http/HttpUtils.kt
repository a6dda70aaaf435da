package com.zalravia.common.http

/** The common half's name for the "one" half's service holder. */
typealias HttpUtils = com.zalravia.one.util.http.HttpUtils
