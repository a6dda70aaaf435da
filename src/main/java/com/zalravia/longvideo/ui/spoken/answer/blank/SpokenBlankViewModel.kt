/*
 * Submits a spoken fill-in-the-blank answer as a JSON request body and publishes the result
 * through a LiveData; on failure it shows an error page rather than a toast.
 */
package com.zalravia.longvideo.ui.spoken.answer.blank

import androidx.lifecycle.MutableLiveData

import com.zalravia.common.base.mvvm.CommonViewModel
import com.zalravia.library_model.bean.SpokenSubmitAnswerInfo

import io.reactivex.android.schedulers.AndroidSchedulers

class SpokenBlankViewModel : CommonViewModel() {
    var submitAnswerInfo: MutableLiveData<SpokenSubmitAnswerInfo> = MutableLiveData()

    /**
     * 提交口语填空题答案
     */
    fun submitSpokenAnswer(params: String): MutableLiveData<SpokenSubmitAnswerInfo> {
        // params arrives as a ready-made string for getRequestBodyForJson and is not built here.
        addDisposable(oneSentenceRetrofitApi.submitSpokenAnswer(getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                submitAnswerInfo.value = it.datas
            }, {
                showErrorPage(it)
            }))
        return submitAnswerInfo
    }
}
