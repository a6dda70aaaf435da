package com.zalravia.library_model.bean

import com.zalravia.library_model.db.UnitWordsTab
import java.io.Serializable

/**
 * A unit's words.
 */
data class UnitWordDatas(
    var list: MutableList<UnitWordsTab>? = null
) : Serializable
