/*
 * Submits video-mode spoken answers and reports an attempt count, each through its own LiveData
 * held by the view model. Both calls build a JSON request body and switch results to the main
 * thread. Each stores the response's datas field in the field it returns, so observers see every
 * new reply on the same object. Submission failures go to showErrorPage, while reporting failures
 * only show a toast.
 */
package com.zalravia.longvideo.ui.spoken.answer.video

import androidx.lifecycle.MutableLiveData
import com.zalravia.common.base.mvvm.CommonViewModel
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.library_model.base.CommonResponse
import com.zalravia.library_model.bean.ReportTimesInfo
import com.zalravia.library_model.bean.SpokenSubmitAnswerInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.HashMap

class SpokenVideoViewModel : CommonViewModel() {
    /**
     * Typed as Any, so observers receive the submit reply as Any and must cast it to use its
     * fields.
     */
    var submitAnswerInfo : MutableLiveData<Any> = MutableLiveData()
    var reportTimesInfo : MutableLiveData<ReportTimesInfo> = MutableLiveData()
    fun submitSpokenAnswer(params: String) :MutableLiveData<Any> {
        addDisposable(
            getOneSentenceRetrofitApi().submitSpokenAnswer(
                getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result: CommonResponse<SpokenSubmitAnswerInfo> ->
                        submitAnswerInfo.value = result.datas
                    }
                ) { throwable: Throwable? ->
                    showErrorPage(
                        throwable!!
                    )
                }
        )
        return submitAnswerInfo
    }

    fun reportTimes() :MutableLiveData<ReportTimesInfo> {
        addDisposable(
            getOneSentenceRetrofitApi().reportTimes(
                getRequestBodyForJson(RequestParamsUtil.generateStringParams(HashMap<String, Any>())))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result: CommonResponse<ReportTimesInfo> ->
                        reportTimesInfo.value = result.datas
                    }
                ) { throwable: Throwable? ->
                    showErrorToast(
                        throwable!!,"上报次数失败"
                    )
                }
        )
        return reportTimesInfo
    }
}
