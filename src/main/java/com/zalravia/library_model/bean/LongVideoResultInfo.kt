package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A long video answer.
 */
class LongVideoResultInfo : Serializable
