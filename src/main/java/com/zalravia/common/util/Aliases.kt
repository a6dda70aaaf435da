package com.zalravia.common.util

// The common half's names for helpers that stand in com.vo.common.util.

typealias ListUtil = com.vo.common.util.ListUtil
typealias GsonUtils = com.vo.common.util.GsonUtils
typealias CompressUtil = com.vo.common.util.CompressUtil
typealias CustomGsonConverterFactory = com.vo.common.network.factory.CustomGsonConverterFactory
