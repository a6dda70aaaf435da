package com.zalravia.longvideo.ui.spoken.answer.input

// the fragment initialization parameters
private const val ARG_PARAM = "questionInfo"
