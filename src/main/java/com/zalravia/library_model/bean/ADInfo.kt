package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * An advertisement: its image and where a tap leads.
 */
data class ADInfo(
    var id: Int = 0,
    var adImgUrl: String = "",
    var adRedirectUrl: String = ""
) : Serializable
