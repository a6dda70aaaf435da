package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A key sentence of a spoken part.
 */
class SpokenSentenceInfo : Serializable
