package com.zalravia.common.bean.eventbus

/** EventBus event: the user's level has gone up. */
class EventLevelUpgrade
