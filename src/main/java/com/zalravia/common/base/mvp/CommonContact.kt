package com.zalravia.common.base.mvp

import com.zalravia.common.bean.CommonResponse

/**
 * Contracts of the MVP screens that send requests through MvpHttpRequest.
 */
interface CommonContact {

    /**
     * What a screen offers a request: toasts and tips, the network state, a progress indicator and
     * the check of a response's status.
     */
    interface MVPViewConfig {
        fun mvpShowToast(msg: String)
        fun mvpShowTipView(layout: Int, content: String)
        fun mvpIsNetworkConnected(): Boolean
        fun mvpShowProgress()
        fun mvpShowProgress(msg: String)
        fun mvpHideProgress()
        fun mvpCheckHttpStatus(t: CommonResponse, isGlobalToast: Boolean): Boolean
    }
}
