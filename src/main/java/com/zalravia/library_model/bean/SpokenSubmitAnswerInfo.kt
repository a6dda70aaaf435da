package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * The answer of submitting a spoken answer.
 */
class SpokenSubmitAnswerInfo : Serializable
