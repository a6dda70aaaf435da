package com.zalravia.common.widget.config

/**
 * Which control of PlayerControllerView was clicked (OnStateClickListener.onStateClick).
 */
enum class ClickStateMode {
    CLICK_PREVIOUS,
    CLICK_PLAY,
    CLICK_PAUSE,
    CLICK_NEXT
}
