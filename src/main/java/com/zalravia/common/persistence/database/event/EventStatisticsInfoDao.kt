package com.zalravia.common.persistence.database.event

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

/** Events recorded by BuriedPointUtil and uploaded by EventStatisticsService. */
@Dao
interface EventStatisticsInfoDao {

    @Insert
    fun insertEventStatisticsInfo(info: EventStatisticsInfo)

    /** All stored events, oldest first. */
    @Query("SELECT * FROM EventStatisticsInfo ORDER BY id ASC")
    fun getEventStatisticsInfo(): MutableList<EventStatisticsInfo>

    /** Removes the events up to and including lastId (the ones uploaded). */
    @Query("DELETE FROM EventStatisticsInfo WHERE id <= ?")
    fun deleteEventStatisticsInfo(lastId: Int)
}
