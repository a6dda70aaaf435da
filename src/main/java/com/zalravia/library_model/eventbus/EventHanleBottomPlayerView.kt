package com.zalravia.library_model.eventbus

/**
 * Shows (isShow true) or hides the bottom player view; className names the sending screen.
 */
data class EventHanleBottomPlayerView(var isShow: Boolean = false, var className: String? = null)
