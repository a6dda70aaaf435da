/*
 * Subclasses finish by completing result. await suspends until then, and cancel makes waiting
 * callers fail with cancellation.
 */
package com.zalravia.common.util.task

import kotlinx.coroutines.CompletableDeferred

/** Keeps a task's result for await. */
abstract class BaseTagTask(override val tag: String) : ITagTask {

    protected val result = CompletableDeferred<Int>()

    override suspend fun await(): Int = result.await()

    override fun cancel() {
        result.cancel()
    }
}
