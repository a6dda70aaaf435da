package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * The score of a spoken sentence.
 */
class SentenceResult : Serializable
