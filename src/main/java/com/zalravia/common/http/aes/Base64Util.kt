package com.zalravia.common.http.aes

import java.util.Base64

/** Base64 of texts the server sends encoded (e.g. spoken-question subtitles). */
object Base64Util {
    fun getDecoder(): Base64.Decoder = Base64.getDecoder()
}
