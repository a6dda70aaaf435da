package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A message: title, content, image, time and read flag.
 */
data class MessageItemBean(
    var msgId: String = "",
    var msgTitle: String = "",
    var msgContent: String = "",
    var imgUrl: String = "",
    var createTime: Long? = null,
    var readFlag: Int = 0,
    var routeUrl: String = ""
) : Serializable
