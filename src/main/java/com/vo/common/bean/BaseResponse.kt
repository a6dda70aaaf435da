package com.vo.common.bean

import com.vo.common.network.config.ApiConfig
import java.io.Serializable

/**
 *@describe   描述： 网络请求的base类

 */
data class BaseResponse<T>(
    var status: Int, var accessToken: String? = null, var datas: T? = null, var timestamp: Long = 0,
    var sign: String? = null, var message: String? = "") : Serializable {
    /**
     * 当status ==ApiConfig.RESPONSE_STATUS_SUCCESS 才表示请求正常
     */
    val isSuccess: Boolean
        @JvmName("isSuccessProperty") get() = ApiConfig.RESPONSE_STATUS_SUCCESS == status

    /** The same, in the form `isSuccess()` some callers use. */
    fun isSuccess(): Boolean = isSuccess


}
