package com.zalravia.common.factory

import org.greenrobot.eventbus.EventBus

/** Posts events (web page calls, log-in, level changes) to the default EventBus. */
object EventBusFactoty {
    fun post(event: Any) {
        EventBus.getDefault().post(event)
    }
}
