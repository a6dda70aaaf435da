package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A practice option.
 */
data class SysPracticeBean(
    var status: Boolean = false,
    var isSelecte: Boolean = false
) : Serializable
