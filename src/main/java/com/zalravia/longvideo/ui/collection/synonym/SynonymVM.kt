/*
 * Fetches long-video info, submits answers, collects or uncollects a video, and reports or queries
 * a count, each through one request to getOneSentenceRetrofitApi with a JSON body. Every call
 * subscribes, switches to the main thread, writes the result into a MutableLiveData field and
 * returns that same field. Callers may observe either the return value or the field, and repeated
 * calls reuse it. requestVideo and submitAnswer also move a numeric state field to 1, then to 2 or
 * 3. Failures show a toast rather than reaching the data field.
 */
package com.zalravia.longvideo.ui.collection.synonym

import androidx.lifecycle.MutableLiveData
import com.zalravia.common.base.mvvm.CommonViewModel
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.library_model.base.CommonResponse
import com.zalravia.library_model.bean.ReportTimesInfo
import com.vo.common.bean.SubmitAnswerResult
import com.zalravia.library_model.bean.TimesInfo
import com.zalravia.library_model.bean.VideoInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.HashMap

class SynonymVM : CommonViewModel() {
    var videoData = MutableLiveData<VideoInfo>()

    //    请求状态 1：正在请求  2：请求成功  3：请求失败
    var videoRequestState = MutableLiveData<Int>()
    /**
     * Only requestVideo sets this, and only to true, when the response status matches its special
     * code; nothing in this class resets it.
     */
    var freeTimesFinishState = MutableLiveData<Boolean>()

    var submitAnswerResult = MutableLiveData<CommonResponse<SubmitAnswerResult>>()

    //    请求状态 1：正在请求  2：请求成功  3：请求失败
    var submitAnswerState = MutableLiveData<Int>()
    var collectVideoData = MutableLiveData<CommonResponse<Any>>()
    var cancelCollectVideoData = MutableLiveData<CommonResponse<Any>>()
    var reportTimesInfo = MutableLiveData<ReportTimesInfo>()
    var queryTimesInfo = MutableLiveData<TimesInfo>()
    /**
     * The state is set to 1 with setValue before subscribing, so this must be called on the main
     * thread. A normal success leaves videoData holding result.datas and the state at 2. A failure
     * leaves videoData unchanged and the state at 3.
     */
    fun requestVideo(params: String, isSilence: Boolean = false): MutableLiveData<VideoInfo> {
        videoRequestState.value = 1
        val disposable =
            getOneSentenceRetrofitApi().requestLongVideoInfo(
                getRequestBodyForJson(params)
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (result.status == "9902") {
                        // On this status videoData is not written, and videoRequestState becomes
                        // 3.
                        freeTimesFinishState.value = true
                        videoRequestState.value = 3
                    } else {
                        videoData.value = result.datas
                        videoRequestState.value = 2
                    }
                }, { error ->
                    videoRequestState.value = 3
                    // isSilence suppresses only the toast; the state still becomes 3.
                    if (!isSilence) {
                        showErrorToast(error, "获取视频信息失败")
                    }
                })
        // The subscription is kept only through addDisposable. An earlier request still running is
        // not cancelled, so two quick calls both write videoData in completion order.
        addDisposable(disposable)
        return videoData
    }

    /**
     * The whole CommonResponse is stored, so the observer sees status and datas together; no
     * status check is made here.
     */
    fun submitAnswer(params: String): MutableLiveData<CommonResponse<SubmitAnswerResult>> {
        submitAnswerState.value = 1
        val disposable =
            getOneSentenceRetrofitApi().submitLongVideoAnswer(
                getRequestBodyForJson(params)
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    submitAnswerResult.value = result
                    // The result is written before the state turns 2, so an observer of the state
                    // can read submitAnswerResult already filled.
                    submitAnswerState.value = 2
                }, { error ->
                    submitAnswerState.value = 3
                    showErrorToast(error, "提交答案失败")
                })
        addDisposable(disposable)
        return submitAnswerResult
    }

    /**
     * There is no request state here. On failure only a toast appears, and collectVideoData keeps
     * its previous value.
     */
    fun collectVideo(params: String): MutableLiveData<CommonResponse<Any>> {
        val disposable =
            getOneSentenceRetrofitApi().collectVideo(
                getRequestBodyForJson(params)
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    collectVideoData.value = result
                }, { error ->
                    showErrorToast(error, "收藏失败")
                })
        addDisposable(disposable)
        return collectVideoData
    }

    /**
     * Mirrors collectVideo, writing to cancelCollectVideoData instead, so collect and cancel
     * results can be observed separately.
     */
    fun cancelCollectVideo(params: String): MutableLiveData<CommonResponse<Any>> {
        val disposable =
            getOneSentenceRetrofitApi().cancelCollectVideo(
                getRequestBodyForJson(params)
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    cancelCollectVideoData.value = result
                }, { error ->
                    showErrorToast(error, "取消收藏失败")
                })
        addDisposable(disposable)
        return cancelCollectVideoData
    }

    /**
     * Sends params generated from an empty map and keeps only result.datas, dropping the response
     * status.
     */
    fun reportTimes(): MutableLiveData<ReportTimesInfo> {
        val disposable =
            getOneSentenceRetrofitApi().reportTimes(
                getRequestBodyForJson(RequestParamsUtil.generateStringParams(HashMap<String, Any>()))
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    reportTimesInfo.value = result.datas
                }, { error ->
                    showErrorToast(error, "上报次数失败")
                })
        addDisposable(disposable)
        return reportTimesInfo
    }

    /**
     * Keeps only result.datas; a failure leaves queryTimesInfo as it was.
     */
    fun queryTimes(): MutableLiveData<TimesInfo> {
        val disposable =
            getOneSentenceRetrofitApi().queryTimes(
                getRequestBodyForJson("")
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    queryTimesInfo.value = result.datas
                }, { error ->
                    showErrorToast(error, "查询次数失败")
                })
        addDisposable(disposable)
        return queryTimesInfo
    }
}
