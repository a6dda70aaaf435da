package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * The detail of a kids course unit: its video, note and exercises.
 */
data class CourseUnitDetailData(
    var unitId: Int = 0,
    var prefix: String = "",
    var unitTitle: String = "",
    var unitName: String = "",
    var unitType: Int = 0,
    var cover: String = "",
    var videoUrl: String = "",
    var duration: Int = 0,
    var viewSessionId: String = "",
    var finishFlag: Int = 0,
    var noteFlag: Int = 0,
    var noteUrl: String = "",
    var unitNoteNode: String = "",
    var unitNoteExample: String = "",
    var remark: String = "",
    var coin: Int = 0,
    var speakerTeacherName: String = "",
    var speakerTeacherHead: String = "",
    var exercises: ArrayList<CourseTopicData> = arrayListOf()
) : Serializable
