/*
 * Fetches a spoken unit's report over the network and publishes it on LiveData, observed on the
 * main thread, that the report screen watches; failures go to the shared error page state instead.
 */
package com.zalravia.longvideo.ui.spoken.report

import androidx.lifecycle.MutableLiveData
import com.zalravia.common.base.mvvm.CommonViewModel
import com.zalravia.library_model.bean.SpokenReportInfo
import io.reactivex.android.schedulers.AndroidSchedulers

class SpokenReportViewModel : CommonViewModel() {
    // 学习结果
    var spokenReportInfo = MutableLiveData<SpokenReportInfo>()

    /**
     * 获取口语课程 学习结果
     */
    fun requestSpokenResult(params: String): MutableLiveData<SpokenReportInfo> {
        // The subscription is registered with addDisposable, so it is tracked with the view
        // model's other disposables.
        addDisposable(
            oneSentenceRetrofitApi.requestSpokenResult(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    spokenReportInfo.value = it.datas
                }, {
                    // 全局错误状态布局呈现
                    showErrorPage(it)
                })
        )
        return spokenReportInfo
    }


}
