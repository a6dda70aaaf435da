package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A medal earned with a study report: its name, description and picture.
 */
data class MedalInfo(
    var medalName: String? = null,
    var medalDesc: String? = null,
    var medalPic: String? = null
) : Serializable
