/*
 * Switches SynonymActivity's language first, then passes 1 to controlShowAnswerTranslate.
 */
package com.zalravia.longvideo.ui.collection.synonym

internal suspend fun SynonymActivity.switchLanguageAndShowTranslate() {
    switchLanguage()
    controlShowAnswerTranslate(1)
}
