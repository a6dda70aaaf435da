/*
 * Waits one second, then asks the view model for fresh room info.
 */
package com.zalravia.one.module.arena.arenalearning

import com.zalravia.common.util.RequestParamsUtil
import kotlinx.coroutines.delay

/**
 * 延迟 1 秒后刷新房间信息
 */
suspend fun ArenaLearningActivity.refreshRoomInfoAfterDelay() {
    // Suspends without blocking the thread. If the caller's coroutine is cancelled here, no query is sent.
    delay(1000)
    viewModel.queryRoomInfo(RequestParamsUtil.generateStringParams(params))
}
