package com.zalravia.library_model.lanren_entity

import java.io.Serializable

/**
 * A voice recording attached to a question: its local path (path_own) and its length in
 * seconds as text (time_total). isClicked marks the row that is playing.
 */
data class RecordModel(
    var path_own: String? = null,
    var time_total: String? = null
) : Serializable {
    var isClicked: Boolean = false
}
