package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A Collins dictionary entry with its examples.
 */
data class Collin(
    var posp: String = "",
    var def: String = "",
    var tran: String = "",
    var example: ArrayList<Example> = arrayListOf(),
    var showForeground: Boolean = false
) : Serializable
