/*
 * Click handler that switches the subtitle language by delegating to the activity.
 */
package com.zalravia.one.module.arena.arenalearning

/**
 * 切换字幕语言
 */
fun ArenaLearningActivity.initClickSwitchSubtitle() {
    switchSubtitleLanguage()
}
