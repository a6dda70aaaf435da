package com.zalravia.library_model.bean

import com.vo.common.bean.WordParaphraseInfo
import java.io.Serializable

/**
 * A word's dictionary entry: pronunciations, meanings, pictures, phrases, sentences, related words,
 * real exam sentences, videos, and the user's free look-ups.
 */
data class WordsTranslateData(
    var wordNo: String = "",
    var word: String = "",
    var star: Int? = null,
    var bookTags: ArrayList<String> = arrayListOf(),
    var ukphone: String = "",
    var usphone: String = "",
    var ukspeech: String = "",
    var usspeech: String = "",
    var trans: ArrayList<WordParaphraseInfo> = arrayListOf(),
    var pics: ArrayList<String> = arrayListOf(),
    var collins: ArrayList<Collin> = arrayListOf(),
    var reMethod: String = "",
    var rootDetail: String = "",
    var synowordsDetail: String = "",
    var synowords: ArrayList<String> = arrayListOf(),
    var sentence: ArrayList<WordSentenceInfo> = arrayListOf(),
    var syno: ArrayList<WordSynoInfo> = arrayListOf(),
    var relWord: ArrayList<RelWord> = arrayListOf(),
    var realExamSentence: ArrayList<RealExamSentence> = arrayListOf(),
    var phrase: ArrayList<WordPhraseInfo> = arrayListOf(),
    var videos: ArrayList<WordDetailsVideoInfo> = arrayListOf(),
    var first: Int = 0,
    var freeCount: Int = 0,
    var vipUrl: String = "",
    var updateTime: Long = 0L
) : Serializable
