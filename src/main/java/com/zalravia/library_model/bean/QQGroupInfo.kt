package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * The QQ group to join: number, key and QR code.
 */
data class QQGroupInfo(
    var groupNo: String = "",
    var sign: String = "",
    var qrcode: String = ""
) : Serializable
