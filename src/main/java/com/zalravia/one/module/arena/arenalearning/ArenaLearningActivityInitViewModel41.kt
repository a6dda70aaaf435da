/*
 * Waits one second before re-querying room info through the view model.
 */
package com.zalravia.one.module.arena.arenalearning

import com.zalravia.common.util.RequestParamsUtil
import kotlinx.coroutines.delay

/**
 * 延迟 1 秒后刷新房间信息
 */
suspend fun ArenaLearningActivity.refreshRoomInfoAfterDelay3() {
    delay(1000)
    // Sends the same params parameters as the other delayed refreshes.
    viewModel.queryRoomInfo(RequestParamsUtil.generateStringParams(params))
}
