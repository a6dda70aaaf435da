package com.zalravia.common.persistence.database.event

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.jetbrains.annotations.NotNull

/**
 * 自定义事件体
 */
@Entity(tableName = "EventStatisticsInfo")
@Keep
data class EventStatisticsInfo(
    /** 自增主键  */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var esId: String = "",

    /** 事件唯一标识  */
    @NotNull
    var eventId: String = "",

    /** 事件属性  */
    @NotNull
    var itemId: String = "",

    /** 事件描述  */
    @NotNull
    var moduleId: String = "",

    /** 前缀  */
    var prefix: String? = null,

    /** 事件时间戳  */
    @NotNull
    var timeTag: String = ""
)
