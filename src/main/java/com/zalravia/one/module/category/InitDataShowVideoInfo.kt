/*
 * Suspending extension on CategoryLearningActivity that only forwards to showVideoInfo().
 */
package com.zalravia.one.module.category

internal suspend fun CategoryLearningActivity.initDataShowVideoInfo() {
    showVideoInfo()
}
