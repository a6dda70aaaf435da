package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * An album of a category.
 */
data class AlbumInfo(
    var title: String = "",
    var cover: String = "",
    var routeUrl: String = ""
) : Serializable
