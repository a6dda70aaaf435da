package com.zalravia.common.util.task

/** A task run by a TaskQueue; await gives its result once it has run. */
interface ITagTask {
    val tag: String

    /** Does the work; called by the queue, one task after another. */
    suspend fun execute()

    suspend fun await(): Int

    /** Drops the task: a caller waiting in await is cancelled. */
    fun cancel()
}
