package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A test section and its questions by type.
 */
data class SectionValue(
    var questionType: String = "",
    var select_with_audio: SelectWithAudio? = null,
    var select_with_character: SelectWithAudio? = null,
    var retell_evaluate: RetellEvaluate? = null
) : Serializable
