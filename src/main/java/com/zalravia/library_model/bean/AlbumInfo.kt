package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * An album of a category.
 */
class AlbumInfo : Serializable
