package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * Which customization videos the user has watched (1) or not.
 */
data class LanrenMarkInfoDatas(
    var video1: Int = 0,
    var video2: Int = 0,
    var video3: Int = 0,
    var video4: Int = 0
) : Serializable
