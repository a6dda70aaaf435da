/*
 * Sends an intensive-listening report through the one-sentence Retrofit API and posts the
 * response's datas to reportData on the main thread. On failure it calls showErrorToast, and
 * reportData stays unchanged.
 */
package com.zalravia.longvideo.ui.intensive

import androidx.lifecycle.MutableLiveData

import com.zalravia.common.base.mvvm.CommonViewModel
import com.zalravia.library_model.bean.ReportIntensiveListeningInfo

import io.reactivex.android.schedulers.AndroidSchedulers

class IntensiveListeningViewModel : CommonViewModel() {

    var reportData = MutableLiveData<ReportIntensiveListeningInfo>()

    //上报精听
    fun reportIntensiveListening(params: String): MutableLiveData<ReportIntensiveListeningInfo> {
        addDisposable(
            getOneSentenceRetrofitApi().reportIntensiveListening(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    reportData.value = it.datas
                }) {
                    showErrorToast(it)
                }
        )
        // Every call returns the same LiveData instance, so an observer attached once also sees
        // later reports. The value arrives only after the request completes.
        return reportData
    }
}
