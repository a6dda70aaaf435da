package com.zalravia.common.util.ali_oss

import com.zalravia.common.http.NetWorkConfig

/** Where uploads to object storage go: the endpoint follows the server setting. */
object OSSConfig {
    val OSS_ENDPOINT: String
        get() = NetWorkConfig.getCommProjectUrl()

    const val BUCKET_NAME = "flipped-app"

    const val LOCATION_CONSTRANT = "oss-cn-hangzhou"
}
