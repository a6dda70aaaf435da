package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A key sentence of a spoken part.
 */
data class SpokenSentenceInfo(
    var en: String = "",
    var cn: String = ""
) : Serializable
