package com.zalravia.library_model.eventbus

/**
 * The result of a payment: the way it was paid and its status.
 */
data class EventPayStatus(var payWay: Int = WAY_WECHATPAY, var payStatus: Int = ERR_FAIL) {
    companion object {
        const val WAY_WECHATPAY = 1
        const val WAY_ALIPAY = 2

        const val ERR_OK = 0
        const val ERR_FAIL = -1
        const val ERR_CANCEL = -2
    }
}
