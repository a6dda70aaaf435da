package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A short video to learn: its subtitles and their blurred and translated forms, the question, its long video and lesson.
 */
data class VideoInfo(
    var vid: String? = null,
    var lid: String = "",
    var lessonId: Int? = null,
    var videoUrl: String? = null,
    var cover: String? = null,
    var videoType: Int = 0,
    var duration: Int = 0,
    var word: String = "",
    var specialWord: String = "",
    var entext: String = "",
    var cntext: String = "",
    var enanswer: String = "",
    var cnanswer: String = "",
    var enanswerBlur: String = "",
    var cnanswerBlur: String = "",
    var enAnswerTran: String = "",
    var enAnswerBlurTran: String = "",
    var question: Question? = null,
    var stored: String = "",
    var hasAnalysis: Int = 0,
    var index: Int? = null,
    var groupCount: Int? = null,
    var lIndex: Int = 0,
    var lTotal: Int = 0,
    var longVideoTitle: String = "",
    var longVideoCover: String = ""
) : Serializable {
    /**
     * The topic of the video: its title, type (1 choice, else fill in the blank), text and options
     * (JSON of CollectionTopicOption).
     */
    data class Question(
        var title: String = "",
        var type: Int = 0,
        var question: String? = null,
        var options: String? = null
    ) : Serializable
}
