package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * The app's configuration from the server: the score rule of the Flutter parts.
 */
data class AppConfigDatas(
    var flutterGradeRule: FlutterGradeRule? = null
) : Serializable {
    /**
     * The scores from which a Flutter part counts as great or perfect.
     */
    data class FlutterGradeRule(
        var greatScore: Int? = null,
        var perfectScore: Int? = null
    ) : Serializable
}
