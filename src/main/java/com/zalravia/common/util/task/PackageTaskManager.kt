package com.zalravia.common.util.task

/** The tasks queued and not yet finished; clear drops them all (when a screen is left). */
object PackageTaskManager {

    private val tasks = ArrayList<ITagTask>()

    @Synchronized
    fun add(task: ITagTask) {
        tasks.add(task)
    }

    @Synchronized
    fun remove(task: ITagTask) {
        tasks.remove(task)
    }

    @Synchronized
    fun clear() {
        for (task in tasks) task.cancel()
        tasks.clear()
    }
}
