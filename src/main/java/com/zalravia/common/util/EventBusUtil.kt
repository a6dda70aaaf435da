package com.zalravia.common.util

import org.greenrobot.eventbus.EventBus

/** Posts an event to the default EventBus. */
object EventBusUtil {
    fun post(event: Any) {
        EventBus.getDefault().post(event)
    }
}
