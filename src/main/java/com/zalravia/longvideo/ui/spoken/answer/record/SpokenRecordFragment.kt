package com.zalravia.longvideo.ui.spoken.answer.record

// the fragment initialization parameters
private const val ARG_PARAM = "questionInfo"
