package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A spoken part with its video part.
 */
data class SpokenPart(
    var videoPart: SpokenVideoPart = SpokenVideoPart()
) : Serializable
