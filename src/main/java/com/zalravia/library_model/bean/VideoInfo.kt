package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A short video to learn: its subtitles and their blurred and translated answer forms, its topic,
 * its place in the group and lesson, and its long video.
 */
data class VideoInfo(
    var vid: String? = null,
    var lid: String? = null,
    var lessonId: Int? = null,
    var videoUrl: String? = null,
    var cover: String? = null,
    var videoType: Int = 0,
    var duration: Int = 0,
    var word: String? = null,
    var specialWord: String? = null,
    var entext: String? = null,
    var cntext: String? = null,
    var enanswer: String? = null,
    var cnanswer: String? = null,
    var enanswerBlur: String? = null,
    var cnanswerBlur: String? = null,
    var enAnswerTran: String? = null,
    var enAnswerBlurTran: String? = null,
    var question: Question? = null,
    var stored: String? = null,
    var hasAnalysis: Int = 0,
    var index: Int? = null,
    var groupCount: Int? = null,
    var lIndex: Int = 0,
    var lTotal: Int = 0,
    var longVideoTitle: String? = null,
    var longVideoCover: String? = null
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
