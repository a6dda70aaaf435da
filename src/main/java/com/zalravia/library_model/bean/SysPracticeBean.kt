package com.zalravia.library_model.bean

import androidx.lifecycle.MutableLiveData
import java.io.File
import java.io.Serializable

/**
 * A practice option.
 */
data class SysPracticeBean(
    var wordEn: String? = null,
    var wordCn: String? = null,
    var time_start: String? = null,
    var time_end: String? = null,
    var isSelecte: Boolean? = null,
    var showVipLock: Boolean = false,
    var dubFile: File? = null,
    var dubResult: SentenceResult? = null
) : Serializable {
    @Transient
    var status: MutableLiveData<Int> = MutableLiveData(0)
}
