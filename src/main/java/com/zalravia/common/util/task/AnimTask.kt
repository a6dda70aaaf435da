package com.zalravia.common.util.task

import kotlinx.coroutines.delay

/** Waits the given time so that view work queued after it runs once an animation is done. */
class AnimTask(tag: String, private val delayMillis: Long) : BaseTagTask(tag) {

    override suspend fun execute() {
        delay(delayMillis)
        PackageTaskManager.remove(this)
        result.complete(0)
    }
}
