package com.zalravia.library_model.bean

import androidx.lifecycle.MutableLiveData
import java.io.File
import java.io.Serializable

/**
 * A sentence of a read-after practice: its English and Chinese text and times in the audio, whether
 * it is selected or VIP-locked, and the user's recording (dubFile) with its score (dubResult).
 * status holds the play button's state for the list.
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
