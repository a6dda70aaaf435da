package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A message: title, content, image, time and read flag.
 */
data class MessageItemBean(
    var msgTitle: String = "",
    var msgContent: String = "",
    var imgUrl: String = "",
    var createTime: String = "",
    var readFlag: Int = 0
) : Serializable
