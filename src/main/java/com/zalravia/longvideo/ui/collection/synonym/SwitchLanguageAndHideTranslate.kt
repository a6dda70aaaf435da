/*
 * Switches SynonymActivity's language first, then passes 0 to controlShowAnswerTranslate.
 */
package com.zalravia.longvideo.ui.collection.synonym

internal suspend fun SynonymActivity.switchLanguageAndHideTranslate() {
    switchLanguage()
    controlShowAnswerTranslate(0)
}
