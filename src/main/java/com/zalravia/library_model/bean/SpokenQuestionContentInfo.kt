package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * The content of a spoken question (JSON in SpokenQuestionInfo.content).
 */
data class SpokenQuestionContentInfo(
    var title: String = "",
    var question: String = "",
    var explanation: String = "",
    var audioURL: String = "",
    var videoURL: String = "",
    var options: ArrayList<SpokenOptionInfo> = arrayListOf(),
    var en: String = "",
    var cn: String = "",
    var subtitle: String = ""
) : Serializable
