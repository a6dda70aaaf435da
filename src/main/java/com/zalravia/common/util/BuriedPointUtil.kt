package com.zalravia.common.util

import com.zalravia.common.persistence.Key
import com.zalravia.common.persistence.XKeyValue
import com.zalravia.common.persistence.database.CommonDatabase
import com.zalravia.common.persistence.database.event.EventStatisticsInfo

/**
 * Records usage events in the CommonDatabase; EventStatisticsService uploads and removes them.
 */
object BuriedPointUtil {

    /** An app event: its id and a description. */
    fun addBuriedPoint(eventId: String, description: String) {
        save(EventStatisticsInfo(eventId = eventId, itemId = description))
    }

    /** A study event of a module (e.g. "KC") for an item, with the item's prefix. */
    fun addEventBuriedPoint(eventId: String, moduleId: String, itemId: String, prefix: String? = null) {
        save(EventStatisticsInfo(eventId = eventId, moduleId = moduleId, itemId = itemId, prefix = prefix))
    }

    /** An event the web page asks for: sent to the analytics SDK. */
    fun addTDBuriedPoint(eventId: String) {
        TalkingDataUtil.bindEvent(eventId)
    }

    private fun save(info: EventStatisticsInfo) {
        try {
            info.esId = XKeyValue.getString(Key.EVENT_SESSION_ID)
            info.timeTag = System.currentTimeMillis().toString()
            CommonDatabase.eventStatisticsInfoDao().insertEventStatisticsInfo(info)
        } catch (e: Exception) {
            LogUtil.e("BuriedPointUtil: " + e.message)
        }
    }
}
