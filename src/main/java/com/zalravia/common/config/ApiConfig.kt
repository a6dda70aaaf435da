package com.zalravia.common.config

/** The common half's name for the shared ApiConfig. */
typealias ApiConfig = com.vo.common.network.config.ApiConfig
