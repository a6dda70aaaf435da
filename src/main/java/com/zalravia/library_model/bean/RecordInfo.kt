package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A recording.
 */
class RecordInfo : Serializable
