/*
 * Sends a report-times request with no extra parameters and publishes the server's ReportTimesInfo
 * through one shared LiveData on the main thread.
 */
package com.zalravia.longvideo.ui.spoken.answer

import androidx.lifecycle.MutableLiveData

import com.zalravia.common.base.mvvm.CommonViewModel
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.library_model.bean.ReportTimesInfo

import io.reactivex.android.schedulers.AndroidSchedulers

class SpokenAnswerViewModel: CommonViewModel() {

    var reportTimesInfo: MutableLiveData<ReportTimesInfo> = MutableLiveData()

    /**
     * 上报次数
     */
    fun reportTimes(): MutableLiveData<ReportTimesInfo> {
        val params: HashMap<String, Any> = HashMap()
        addDisposable(oneSentenceRetrofitApi.reportTimes(getRequestBodyForJson(
            RequestParamsUtil.generateStringParams(params))).observeOn(
            AndroidSchedulers.mainThread())
            .subscribe({
                // Setting value directly is allowed because observeOn switched delivery to the
                // main thread.
                reportTimesInfo.value = it.datas
            }, {
                showErrorToast(it, "上报次数失败")
            }))
        // Returned before the request finishes; observers get the result later.
        return reportTimesInfo
    }

}
