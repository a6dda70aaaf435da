package com.zalravia.common.config

import com.zalravia.common.http.NetWorkConfig
import java.net.URLEncoder

/** Addresses of shared assets on the servers. */
object AppConfig {
    /** Word audio: append the word. */
    val COMMON_AUDIO_URL: String
        get() = NetWorkConfig.getFlipProjectUrl() + "fz/word/queryWordAudioUrl?word="

    /** Word audio for [word], appended URL-encoded (a null word is sent as "null"). */
    fun wordAudioUrl(word: String?): String = COMMON_AUDIO_URL + URLEncoder.encode(word.toString(), "utf-8")

    /** Picture of the lifelong-VIP card shown on the flip study page. */
    val FOREVER_CARD_IMAGE: String
        get() = NetWorkConfig.getH5Url() + "static/forever_card.png"

    /** Set once the user agreed to download over mobile data; lasts while the process lives. */
    var isAllowDownloadWithOutWifi = false
}
