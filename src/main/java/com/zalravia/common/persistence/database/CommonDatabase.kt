/*
 * Keeps one Room database holding the event table and hands out its DAO through the companion, so
 * callers never build the database themselves.
 */
package com.zalravia.common.persistence.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.zalravia.common.CommonApplication
import com.zalravia.common.persistence.database.event.EventStatisticsInfo
import com.zalravia.common.persistence.database.event.EventStatisticsInfoDao

/**
 * 通用数据Room 数据库
 */
@Database(entities = [EventStatisticsInfo::class], version = 1, exportSchema = false)
abstract class CommonDatabase : RoomDatabase() {

    /**
     * 事件数据的 dao
     */
    abstract fun eventStatisticsInfoDao(): EventStatisticsInfoDao

    companion object {

        /**
         * Built on the first DAO request from the application context, which must already be set;
         * Kotlin's default lazy is synchronized, so concurrent first calls share one instance.
         */
        private val db: CommonDatabase by lazy {
            Room.databaseBuilder(
                CommonApplication.getApplicationContext(),
                CommonDatabase::class.java,
                "CommonDatabase.db"
            )
                // 允许主线程查询
                .allowMainThreadQueries()
                .build()
        }

        /**
         * 获取事件数据的 dao
         */
        fun eventStatisticsInfoDao(): EventStatisticsInfoDao {
            return db.eventStatisticsInfoDao()
        }
    }
}
