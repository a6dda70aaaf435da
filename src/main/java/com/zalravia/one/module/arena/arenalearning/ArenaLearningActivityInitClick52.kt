/*
 * Second click handler; it switches subtitle language the same way.
 */
package com.zalravia.one.module.arena.arenalearning

/**
 * 切换字幕语言
 */
fun ArenaLearningActivity.initClickSwitchSubtitle2() {
    switchSubtitleLanguage()
}
