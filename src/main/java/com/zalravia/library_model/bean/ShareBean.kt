package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * What a web page asks to share.
 */
data class ShareBean(
    var type: String? = null,
    var title: String? = null,
    var content: String? = null,
    var image: String? = null,
    var shareUrl: String? = null
) : Serializable
