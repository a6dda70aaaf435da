/*
 * Waits one second, then re-queries room info using the params request parameters.
 */
package com.zalravia.one.module.arena.arenalearning

import com.zalravia.common.util.RequestParamsUtil
import kotlinx.coroutines.delay

/**
 * 延迟 1 秒后刷新房间信息
 */
suspend fun ArenaLearningActivity.refreshRoomInfoAfterDelay2() {
    // Suspends without blocking the thread.
    delay(1000)
    viewModel.queryRoomInfo(RequestParamsUtil.generateStringParams(params))
}
