/*
 * Sends a report-count request with an empty parameter map through the shared Retrofit API and
 * publishes the returned datas into one LiveData that callers observe. A failure only shows an
 * error toast and leaves that LiveData unchanged.
 */
package com.zalravia.longvideo.ui.readfollow

import androidx.lifecycle.MutableLiveData

import com.zalravia.common.base.mvvm.CommonViewModel
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.library_model.bean.ReportTimesInfo

import io.reactivex.android.schedulers.AndroidSchedulers

// 阅读跟读训练，上报次数接口调用viewModel类
class ReadFollowViewModel : CommonViewModel(){

    /**
     * 阅读跟读-上报次数信息
     */
    var reportTimesInfo = MutableLiveData<ReportTimesInfo>()


    /**
     * 阅读跟读-上报次数
     */
    fun reportTimes(): MutableLiveData<ReportTimesInfo> {
        val params: MutableMap<String, Any?> = HashMap()

        addDisposable(oneSentenceRetrofitApi.reportTimes(getRequestBodyForJson(RequestParamsUtil.generateStringParams(params)))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { responseInfo ->
                    val reportInfo = responseInfo.datas
                    reportTimesInfo.value = reportInfo
                }
            ) { throwable ->
                showErrorToast(throwable, "上报次数失败")
            })

        // The same LiveData is returned on every call, so it gets a value only after the request
        // completes, on the main thread.
        return reportTimesInfo
    }

}
