/*
 * A suspend extension that just calls SynonymActivity.showVideoInfo from coroutine code.
 */
package com.zalravia.longvideo.ui.collection.synonym

internal suspend fun SynonymActivity.showVideoInfoInCoroutine() {
    showVideoInfo()
}
