/*
 * Callbacks of the interest-lesson audio screen (LessonInterestAudioActivity): the collect state
 * of the looked-up word, the share page of the unit, and a finished share.
 */
package com.zalravia.fanzhuan.ui.activity

import com.alibaba.fastjson.JSONObject
import com.zalravia.fanzhuan.util.InterestLessonUtil
import com.zalravia.fanzhuan.widget.LessonQueryWordPopupBuilder
import com.zalravia.fanzhuan.widget.ShareDialog
import com.zalravia.library_model.base.Resource
import com.zalravia.library_model.bean.XQKShareDatas

/** Shows the word's new collect state in the look-up popup. */
class CollectWordResultListener(private val builder: LessonQueryWordPopupBuilder) :
    InterestLessonUtil.OnCollectWordResultListener {
    override fun collectResult(isCollected: Boolean) {
        builder.changeCollectState(isCollected)
    }
}

/** The share page of the unit was recorded; a failure is only logged in the progress state. */
class XqkSharePageInfoCallBack(
    private val activity: LessonInterestAudioActivity,
    private val unitNo: String
) : Resource.OnHandleCallback<XQKShareDatas> {
    override fun onLoading(showMessage: String?) {}
    override fun onSuccess(data: XQKShareDatas?) {}
    override fun onFailure(msg: String?) {}
    override fun onError(error: Throwable?) {}
    override fun onCompleted() {}
}

/** A finished share is reported to the server with the unit number. */
class ShareResultListener(
    private val unitNo: String,
    private val activity: LessonInterestAudioActivity
) : ShareDialog.OnShareResultListener {
    override fun onShareSuccess() {
        val json = JSONObject()
        json["unitNo"] = unitNo
        activity.mViewModel.queryXQKSharePageInfo(json)?.observe(activity) { resource ->
            resource.handler(XqkSharePageInfoCallBack(activity, unitNo))
        }
    }
}
