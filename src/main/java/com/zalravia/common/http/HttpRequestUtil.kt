package com.zalravia.common.http

/** The common half's name for the shared request builder. */
typealias HttpRequestUtil = com.vo.common.util.HttpRequestUtil
