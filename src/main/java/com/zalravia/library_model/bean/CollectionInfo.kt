package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A collection (album of long videos): title, description, covers and video count.
 */
data class CollectionInfo(
    var title: String = "",
    var description: String = "",
    var cover2: String = "",
    var count: Int = 0
) : Serializable
