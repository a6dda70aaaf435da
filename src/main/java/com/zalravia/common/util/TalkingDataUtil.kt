package com.zalravia.common.util

import android.app.Activity
import android.content.Context

/**
 * Analytics of the flip screens: named events, pages shown and orders. The analytics SDK here
 * (TalkingDataSDK) only takes its start-up settings, so events and pages go to the debug log.
 */
object TalkingDataUtil {
    const val EVENTID_CLICK_SKIP_SALEPAGE = "EVENTID_CLICK_SKIP_SALEPAGE"
    const val EVENTID_CLOSE_Customization = "EVENTID_CLOSE_Customization"
    const val EVENTID_ENTER_CUSTOMIZE_LOADING = "EVENTID_ENTER_CUSTOMIZE_LOADING"
    const val EVENTID_ENTER_CUSTOMIZE_RESULT = "EVENTID_ENTER_CUSTOMIZE_RESULT"
    const val EVENTID_ENTER_SALESPAGE = "EVENTID_ENTER_SALESPAGE"
    const val EVENTID_ENTER_VIDEO_GUIDE = "EVENTID_ENTER_VIDEO_GUIDE"
    const val EVENTID_VIP_SOURCE_Customization = "EVENTID_VIP_SOURCE_Customization"
    const val EVENTID_VIP_SOURCE_FlipMainStudy = "EVENTID_VIP_SOURCE_FlipMainStudy"
    const val EVENTID_VIP_SOURCE_FlipUnitList = "EVENTID_VIP_SOURCE_FlipUnitList"
    const val EVENTID_VIP_SOURCE_Other = "EVENTID_VIP_SOURCE_Other"
    const val EVENTID_VIP_SOURCE_Other_AddTeacher = "EVENTID_VIP_SOURCE_Other_AddTeacher"
    const val EVENTID_VIP_SOURCE_Other_ChageLevel = "EVENTID_VIP_SOURCE_Other_ChageLevel"

    private const val TAG = "TalkingData"

    fun bindEvent(eventId: String?) {
        if (eventId.isNullOrEmpty()) return
        LogUtil.d(TAG, "event $eventId")
    }

    fun bindEvent(context: Context?, eventId: String?) = bindEvent(eventId)

    /** A page is shown (the activity's class name unless a page name is given). */
    fun bindActivity(activity: Activity, pageName: String? = null) {
        LogUtil.d(TAG, "page begin " + (pageName ?: activity.localClassName))
    }

    fun unbindActivity(activity: Activity, pageName: String? = null) {
        LogUtil.d(TAG, "page end " + (pageName ?: activity.localClassName))
    }

    fun createOrder(orderId: String?, amount: Int) {
        LogUtil.d(TAG, "order $orderId created, $amount")
    }

    fun orderPaySucc(payType: String?, orderId: String?, amount: Int) {
        LogUtil.d(TAG, "order $orderId paid by $payType, $amount")
    }

    fun viewProductItem(itemId: String, category: String, name: String, price: Int) {
        LogUtil.d(TAG, "product $itemId ($category) $name $price")
    }
}
