package com.zalravia.library_model.bean

import com.zalravia.library_model.db.UnitWordsTab
import java.io.Serializable

/**
 * The words of a unit.
 */
data class UnitWordDatas(
    var list: MutableList<UnitWordsTab>? = null
) : Serializable
