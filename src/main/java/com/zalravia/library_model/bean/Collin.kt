package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A Collins dictionary entry with its examples.
 */
data class Collin(
    var example: ArrayList<Example> = arrayListOf()
) : Serializable
