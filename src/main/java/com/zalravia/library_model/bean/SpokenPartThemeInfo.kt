package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * The backgrounds of a spoken part theme.
 */
data class SpokenPartThemeInfo(
    var normalBg: Int = 0,
    var reviewBg: Int = 0
) : Serializable
