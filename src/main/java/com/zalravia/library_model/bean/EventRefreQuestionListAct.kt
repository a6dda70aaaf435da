package com.zalravia.library_model.bean

/**
 * Asks the question list screen to refresh.
 */
data class EventRefreQuestionListAct(var isRefresh: Boolean = false)
