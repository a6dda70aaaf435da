/*
 * Declares a file-private string constant holding the key "questionInfo".
 */
package com.zalravia.longvideo.ui.spoken.answer.sentence

private const val ARG_PARAM = "questionInfo"
