/*
 * Declares a file-private key string used for the question argument.
 */
package com.zalravia.longvideo.ui.spoken.answer.blank

private const val ARG_PARAM = "questionInfo"
