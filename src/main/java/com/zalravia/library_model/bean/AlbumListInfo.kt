package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A page of albums.
 */
data class AlbumListInfo(
    var list: ArrayList<AlbumInfo> = arrayListOf(),
    var pages: Int = 0
) : Serializable
