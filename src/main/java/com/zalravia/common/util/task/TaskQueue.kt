/*
 * enqueue registers each task with PackageTaskManager and sends it to an unbounded channel, so the
 * send does not wait. One coroutine on the default dispatcher reads the channel and runs execute
 * for one task at a time. A task whose execute throws is cancelled, which releases anyone waiting
 * on it.
 */
package com.zalravia.common.util.task

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/** Runs the tasks given to it one after another, in order. */
class TaskQueue {

    private val channel = Channel<ITagTask>(Channel.UNLIMITED)

    init {
        CoroutineScope(SupervisorJob() + Dispatchers.Default).launch {
            for (task in channel) {
                try {
                    task.execute()
                } catch (e: Exception) {
                    task.cancel()
                }
            }
        }
    }

    suspend fun enqueue(task: ITagTask) {
        PackageTaskManager.add(task)
        channel.send(task)
    }
}
