package com.zalravia.library_model.bean

import com.zalravia.library_model.db.UnitWordsTab
import java.io.Serializable

/**
 * The rows of the word list and its side menu.
 */
data class MyWordsActResult(
    var unitWordsDatas: MutableList<UnitWordsTab> = arrayListOf(),
    var menuBeanDatas: MutableList<MenuBean> = arrayListOf(),
    var fromSearch: Boolean = false
) : Serializable
