/*
 * Callback contract for recording and evaluation; only showEvaluationData must be implemented,
 * other events default to no-ops.
 */
package com.zalravia.common.record

import com.stkouyu.setting.RecordSetting

interface OnRecordListener {
    fun showEvaluationData(recordSetting: RecordSetting, result: String?)
    fun onStartRecord() {}

    fun onStopRecord() {}

    fun onRecordFailed(msg: String?) {}

    fun showVolumeChanged(volume: Int) {}

    fun showError(error: String) {}

    fun showEndOfSpeech() {}
}
