/*
 * Posts the "loadFinished" event on the default EventBus for codes 1 and 2; a null or any other
 * code posts nothing.
 */
package com.zalravia.fanzhuan.ui.activity

import org.greenrobot.eventbus.EventBus

object DownLoadFinishedHandler: (Int?) -> Unit {


    override fun invoke(integer: Int?) {
        if (integer != null && integer == 1) {
            EventBus.getDefault().post("loadFinished")
        }
        if (integer != null && integer == 2) {
            EventBus.getDefault().post("loadFinished")
        }
    }
}
