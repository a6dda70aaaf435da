package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * What an empty or error page shows: its text (errorStr), its kind (pageType, one of the
 * EMPTY_TYPE_* values) and a tag naming the request it stands for.
 */
data class EmptyPageBean(
    var errorStr: String? = "",
    var pageType: Int = EMPTY_TYPE_NO_DATA,
    var tag: String? = null
) : Serializable {

    /**
     * The form with named kind and content (the tag).
     */
    constructor(errorStr: String? = "", content: String? = null, emptyType: Int) : this(errorStr, emptyType, content)

    companion object {
        val EMPTY_TYPE_NET_ERROR = 1
        val EMPTY_TYPE_DATA_ERROR = 2
        val EMPTY_TYPE_NO_DATA = 3
        val EMPTY_TYPE_NO_DATA_SYS_QA = 4
        val EMPTY_TYPE_NO_DATA_SYS_QA_INFO_RCV = 5
        val EMPTY_TYPE_NO_NOTES = 6
        val EMPTY_TYPE_NO_WORDS = 7
        val EMPTY_TYPE_NO_UNIT_UNLOGIN = 8
    }
}
