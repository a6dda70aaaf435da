/*
 * Room DAO for the calender_info table: reads all rows in date order, fetches one row by exact date
 * string or the last row stored (highest id), writes with replace-on-conflict, and clears the
 * table. The single-row queries return null when nothing matches.
 */
package com.vo.common.persistence.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.vo.common.bean.CalenderInfo

/**
 *
 *@package name：com.vo.common.persistence.database.dao
 */
@Dao
interface CalenderInfoDao {
    /**
     * 查询全部
     *
     */
    @Query("select * from calender_info order by studyDate asc")
    fun getCalenderInfo(): MutableList<CalenderInfo>


    /**
     * 查询自习数据
     *
     */
    @Query("select * from calender_info where studyDate = :date limit 1")
    fun queryCalenderInfoByDate(date: String): CalenderInfo?


    /**
     * 查询一条自习数据
     *
     */
    @Query("select * from calender_info order by id desc limit 1")
    fun queryLastCalenderInfo(): CalenderInfo?

    /**
     * 插入或者更新
     *
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCalenderInfo(userInfo: CalenderInfo)

    //modify方法
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateCalenderInfo(calenderInfo: CalenderInfo)


    /**
     * Batch overload of insertCalenderInfo, where each element whose primary key already exists
     * replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCalenderInfo(calenderInfo: MutableList<CalenderInfo>)


    //删除表中全部数据
    @Query("delete from calender_info")
    fun delete()

}
