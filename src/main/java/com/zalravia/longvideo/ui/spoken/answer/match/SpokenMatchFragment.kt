package com.zalravia.longvideo.ui.spoken.answer.match

// the fragment initialization parameters
private const val ARG_PARAM = "questionInfo"
