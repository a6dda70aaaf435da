/*
 * Callback that releases the activity's memory first and then finishes it.
 */
package com.zalravia.longvideo.ui.collection.learning

class ReleaseAndFinishClick(val activity: CollectionLearningActivity) : () -> Unit {
    override fun invoke() {
        activity.releaseMemory()
        activity.finish()
    }

}
