package com.zalravia.common.util

import android.util.Base64

/**
 * Video texts (answers, subtitles, translations) come from the server as Base64 of their UTF-8
 * text; decode gives the text back. Null or empty stays as it is.
 */
object EncryptHelper {
    fun decode(text: String?): String? {
        if (text.isNullOrEmpty()) return text
        return String(Base64.decode(text, Base64.DEFAULT), Charsets.UTF_8)
    }
}
