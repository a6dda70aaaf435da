/*
 * Holds one task record with required, non-null, mutable fields.
 */
package com.vo.common.bean

/**
 * Data class: equality compares all eleven fields.
 */
data class TaskInfo(
        var award: Int,
        var finish: Int,
        var finishTime: Long,
        var id: Int,
        var pb: String,
        var prefix:String,
        var prizee: Int,
        var progress: Int,
        var target: Int,
        var title: String,
        var type: Int
)
