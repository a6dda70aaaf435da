package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A page of course notes.
 */
data class CourseNoteListData(
    var list: ArrayList<CourseNoteData> = arrayListOf(),
    var pages: Int = 0
) : Serializable
