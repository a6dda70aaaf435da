package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * An uploaded file: local path and its URL.
 */
data class UpLoadFileDatas(
    var path: String = "",
    var fileUrl: String = ""
) : Serializable
