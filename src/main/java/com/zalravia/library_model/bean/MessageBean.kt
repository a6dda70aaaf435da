package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A page of messages.
 */
data class MessageBean(
    var list: ArrayList<MessageItemBean> = arrayListOf(),
    var total: Int = 0
) : Serializable
