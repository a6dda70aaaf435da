package com.zalravia.common.http

// The common half's names for the shared network exceptions (com.vo.common.network.exception).

typealias ServerException = com.vo.common.network.exception.ServerException
typealias OkHttpException = com.vo.common.network.exception.OkHttpException
typealias ResponeThrowable = com.vo.common.network.exception.ResponeThrowable
typealias NetWorkThrowable = com.vo.common.network.exception.NetWorkThrowable
