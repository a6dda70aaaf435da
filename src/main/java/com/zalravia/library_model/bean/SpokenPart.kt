package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A spoken part as the start page shows it: its video part.
 */
data class SpokenPart(
    var videoPart: SpokenVideoPart = SpokenVideoPart()
) : Serializable
