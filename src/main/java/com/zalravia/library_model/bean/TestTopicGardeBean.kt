package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * The grade of a test topic.
 */
data class TestTopicGardeBean(
    var partScore: Int = 0
) : Serializable
