/*
 * Same as CloseActivityAction: releases SynonymActivity's memory, then finishes it, when invoked.
 */
package com.zalravia.longvideo.ui.collection.synonym

internal class CloseActivityOtherAction(
    val activity: SynonymActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.releaseMemory()
        activity.finish()
    }
}
