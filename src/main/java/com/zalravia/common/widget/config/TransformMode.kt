package com.zalravia.common.widget.config

/**
 * Subtitle language of PlayerControllerView; its button cycles default → English → Chinese.
 */
enum class TransformMode {
    TRANSFORM_DEFAULT,
    TRANSFORM_ENGLISH,
    TRANSFORM_CHINESE
}
