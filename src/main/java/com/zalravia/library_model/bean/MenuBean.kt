package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * An entry of the word list's side menu: its title and row.
 */
data class MenuBean(
    var mTitle: String = "",
    var mPosition: Int = 0
) : Serializable
