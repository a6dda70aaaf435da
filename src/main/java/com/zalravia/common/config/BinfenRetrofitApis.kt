package com.zalravia.common.config

/**
 * Service of the "app" server (NetWorkConfig.getBinfenProjectUrl()). No caller uses an endpoint
 * of it, so it declares none.
 */
interface BinfenRetrofitApis
