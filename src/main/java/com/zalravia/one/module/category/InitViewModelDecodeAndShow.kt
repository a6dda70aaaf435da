/*
 * Runs decodeVideoInfo() on the calling dispatcher, then switches to Main to display the decoded
 * info.
 */
package com.zalravia.one.module.category

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CategoryLearningActivity.initViewModelDecodeAndShow() {
    decodeVideoInfo()

    withContext(Dispatchers.Main) {
        showVideoInfo()
    }

}
