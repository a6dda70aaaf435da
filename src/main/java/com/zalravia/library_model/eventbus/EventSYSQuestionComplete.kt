package com.zalravia.library_model.eventbus

/**
 * Posted when a system question was answered, so the question list is requested again.
 */
class EventSYSQuestionComplete
