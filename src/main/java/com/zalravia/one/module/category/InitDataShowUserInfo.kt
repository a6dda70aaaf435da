/*
 * Suspending extension on CategoryLearningActivity that only forwards to showUserInfo().
 */
package com.zalravia.one.module.category

internal suspend fun CategoryLearningActivity.initDataShowUserInfo() {
    showUserInfo()
}
