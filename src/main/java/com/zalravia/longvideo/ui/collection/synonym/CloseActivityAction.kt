/*
 * Invoked as a no-argument callback, it releases SynonymActivity's memory, then finishes it.
 */
package com.zalravia.longvideo.ui.collection.synonym

internal class CloseActivityAction(
    private val activity: SynonymActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.releaseMemory()
        activity.finish()
    }
}
