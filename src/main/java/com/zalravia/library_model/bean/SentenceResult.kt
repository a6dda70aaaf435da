package com.zalravia.library_model.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The score of a spoken sentence: the overall scores and each word's, and the audio.
 */
data class SentenceResult(
    var audioUrl: String? = null,
    var result: Result? = null
) : Serializable {
    data class Result(
        // The scoring engine names the sentence's score "overall"
        @SerializedName(value = "suggestedScore", alternate = ["overall"])
        var suggestedScore: Double = 0.0,
        var pronAccuracy: Double = 0.0,
        var pronFluency: Double = 0.0,
        var pronCompletion: Double = 0.0,
        var words: ArrayList<Word>? = null
    ) : Serializable

    data class Word(
        var word: String = "",
        var scores: Scores = Scores()
    ) : Serializable

    data class Scores(
        var overall: Double = 0.0,
        var pronunciation: Double = 0.0
    ) : Serializable
}
