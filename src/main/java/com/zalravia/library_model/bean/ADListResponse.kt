package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A list of advertisements.
 */
data class ADListResponse(
    var list: ArrayList<ADInfo> = arrayListOf()
) : Serializable
