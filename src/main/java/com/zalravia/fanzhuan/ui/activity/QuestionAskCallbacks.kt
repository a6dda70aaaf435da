/*
 * The callbacks of the ask screen (FlipQuestionAskActivity): playback of a recorded answer,
 * recording (ends on its own at the time limit), stopping a recording, and the submission.
 */
package com.zalravia.fanzhuan.ui.activity

import com.zalravia.common.factory.EventBusFactoty
import com.zalravia.common.util.ViewUtils
import com.zalravia.fanzhuan.util.PlayerInstance
import com.zalravia.fanzhuan.util.RecorderInstance
import com.zalravia.fanzhuan.widget.QuestionAskRecordDialog
import com.zalravia.library_model.base.Resource
import com.zalravia.library_model.bean.EventRefreQuestionListAct
import com.zalravia.library_model.lanren_entity.RecordModel

/** Keeps the row's playing and paused flags; the adapter draws the playing row animated. */
class PlayRecordCallback(
    private val record: RecordModel,
    private val activity: FlipQuestionAskActivity
) : PlayerInstance.OnCallback() {

    override fun onFinished() {
        record.isClicked = false
        record.isPause = false
        activity.recordResultAdapter?.notifyDataSetChanged()
    }

    override fun onPause() {
        record.isPause = true
        activity.ivCurBtnPlayState?.setImageResource(com.zalravia.library_res.R.mipmap.ic_qa_audio)
    }

    override fun onRestart() {
        record.isPause = false
        activity.recordResultAdapter?.notifyDataSetChanged()
    }

}

/** A recording that reached the time limit stops by itself: the dialog closes with its result. */
class RecordingCallback(
    private val dialog: QuestionAskRecordDialog,
    private val activity: FlipQuestionAskActivity,
    private val position: Int?
) : RecorderInstance.OnCallback {

    override fun onFinished(path: String, time: Float) {
        if (activity.recordResultAdapter?.isEmpty == true) {
            activity.recordResultAdapter?.add(RecordModel(null, ""))
        }
        dialog.dismiss()
        activity.onRecordFinish(position ?: -100, path, time)
    }

    override fun onError(message: String) {
        dialog.dismiss()
        ViewUtils.showBlackStyleToast(message)
    }
}

/** The user stopped the recording: the file goes into the row (or a new row). */
class RecordStopCallback(
    private val activity: FlipQuestionAskActivity,
    private val position: Int?
) : RecorderInstance.OnCallback {

    override fun onFinished(path: String, time: Float) {
        activity.onRecordFinish(position ?: -100, path, time)
    }

    override fun onError(message: String) {
        activity.onRecordFinish(position ?: -100, null, 0f)
    }
}

/** The question was submitted: the question list refreshes and the screen closes. */
class CommitAskCallback(private val activity: FlipQuestionAskActivity) : Resource.OnHandleCallback<String> {

    override fun onLoading(showMessage: String?) {
        activity.showProgressDialog(false, "提交中...")
    }

    override fun onSuccess(data: String?) {
        EventBusFactoty.post(EventRefreQuestionListAct(true))
        activity.finish()
    }

    override fun onFailure(msg: String?) {
        activity.commitEnable = true
        ViewUtils.showBlackStyleToast(msg ?: "提交失败, 稍后重试~")
    }

    override fun onError(error: Throwable?) {
        activity.commitEnable = true
        ViewUtils.showBlackStyleToast("提交失败, 稍后重试~")
    }

    override fun onCompleted() {
        activity.hideProgressDialog()
    }
}
