package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * The score of a recording: overall, pronunciation, fluency and integrity, and each word's scores.
 */
data class RecordResultInfo(
    var overall: Int = 0,
    var pronunciation: Int = 0,
    var fluency: Int = 0,
    var integrity: Int = 0,
    var words: ArrayList<Word>? = null
) : Serializable {
    data class Word(
        var word: String = "",
        var scores: Scores = Scores()
    ) : Serializable

    data class Scores(
        var overall: Int = 0,
        var pronunciation: Int = 0
    ) : Serializable
}
