package com.zalravia.common.bean

/**
 * The server envelope read by FRxCompose: success when status equals ok (the success status).
 */
class Result<T>(
    var status: String = "",
    var message: String? = null,
    var datas: T? = null,
    var sign: String? = null,
    var timestamp: Long = 0
) {
    val ok: String = com.zalravia.library_model.base.CommonResponse.STATUS_SUCCESS
}
