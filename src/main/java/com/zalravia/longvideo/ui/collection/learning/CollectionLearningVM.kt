/*
 * Runs the long-video learning screen's three network calls: fetching video info, submitting an
 * answer and reporting usage counts. Each one posts a JSON body through
 * getOneSentenceRetrofitApi(), observes on the main thread and writes into a LiveData field, which
 * the method returns at once and fills later. The video and answer calls also track an Int state:
 * 1 while in flight, 2 on success, 3 on failure.
 */
package com.zalravia.longvideo.ui.collection.learning

import androidx.lifecycle.MutableLiveData

import com.zalravia.common.base.mvvm.CommonViewModel
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.library_model.base.CommonResponse
import com.zalravia.library_model.bean.ReportTimesInfo
import com.vo.common.bean.SubmitAnswerResult
import com.zalravia.library_model.bean.VideoInfo

import io.reactivex.android.schedulers.AndroidSchedulers

class CollectionLearningVM : CommonViewModel() {

    var videoData = MutableLiveData<VideoInfo>()
    var videoRequestState = MutableLiveData<Int>()
    var freeTimesFinishState = MutableLiveData<Boolean>()

    fun requestVideo(params: String): MutableLiveData<VideoInfo> {
        // Set with value, so this method must be called from the main thread; state 1 stays until
        // a callback replaces it.
        videoRequestState.value = 1
        addDisposable(
            getOneSentenceRetrofitApi().requestLongVideoInfo(
                getRequestBodyForJson(
                    params
                )
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        if (response.status.equals("9902")) {
                            // Status 9902 sets this flag: videoData keeps its old value and
                            // videoRequestState becomes 3.
                            freeTimesFinishState.value = true
                            videoRequestState.value = 3
                        } else {
                            videoData.value = response.datas
                            videoRequestState.value = 2
                        }
                    },
                    {
                        videoRequestState.value = 3
                        showErrorToast(it, "获取视频信息失败")
                    }
                )
        )
        return videoData
    }

    var submitAnswerResult = MutableLiveData<CommonResponse<SubmitAnswerResult>>()
    var submitAnswerState = MutableLiveData<Int>()

    fun submitAnswer(params: String): MutableLiveData<CommonResponse<SubmitAnswerResult>> {
        submitAnswerState.value = 1
        addDisposable(
            getOneSentenceRetrofitApi().submitLongVideoAnswer(
                getRequestBodyForJson(
                    params
                )
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // The whole response is stored, not just datas, and no status is checked
                        // here, so observers read the status themselves.
                        submitAnswerResult.value = it
                        submitAnswerState.value = 2
                    },
                    {
                        submitAnswerState.value = 3
                        showErrorToast(it, "提交答案失败")
                    }
                )
        )
        return submitAnswerResult
    }


    var reportTimesInfo = MutableLiveData<ReportTimesInfo>()

    fun reportTimes(): MutableLiveData<ReportTimesInfo> {
        // Sends an empty parameter map; there is no state field, so a failure only shows the toast
        // and leaves reportTimesInfo unchanged.
        addDisposable(
            getOneSentenceRetrofitApi().reportTimes(getRequestBodyForJson(RequestParamsUtil.generateStringParams(HashMap<String, String>())))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        reportTimesInfo.value = it.datas
                    },
                    {
                        showErrorToast(it, "上报次数失败")
                    }
                )
        )
        return reportTimesInfo
    }
}
