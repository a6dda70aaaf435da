package com.xiaoniuhy.library_model.bean

import java.io.Serializable

/**
 * A third-party SDK the app uses, for the privacy disclosure: its name, purpose, the data it
 * touches and its site.
 */
data class SDKBean(
    var title: String = "",
    var goal: String = "",
    var permission: String = "",
    var url: String = ""
) : Serializable
