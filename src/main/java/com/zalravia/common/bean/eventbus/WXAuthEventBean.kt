package com.zalravia.common.bean.eventbus

/** EventBus event: WeChat authorisation has answered; dataStr is its code. */
class WXAuthEventBean(var dataStr: String = "")
