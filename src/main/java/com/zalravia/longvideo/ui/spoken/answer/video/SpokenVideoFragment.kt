/*
 * Declares a file-private argument key constant, "questionInfo", visible only within this file.
 */
package com.zalravia.longvideo.ui.spoken.answer.video

private const val ARG_PARAM = "questionInfo"
