/*
 * Submits a recorded spoken answer and delivers the server reply through submitAnswerInfo. The
 * subscription is handed to addDisposable rather than kept here.
 */
package com.zalravia.longvideo.ui.spoken.answer.record

import androidx.lifecycle.MutableLiveData
import com.zalravia.common.base.mvvm.CommonViewModel
import com.zalravia.library_model.bean.SpokenSubmitAnswerInfo
import io.reactivex.android.schedulers.AndroidSchedulers

class SpokenRecordViewModel : CommonViewModel() {

    var submitAnswerInfo: MutableLiveData<SpokenSubmitAnswerInfo> = MutableLiveData()

    fun submitSpokenAnswer(params: String): MutableLiveData<SpokenSubmitAnswerInfo> {
        addDisposable(
            getOneSentenceRetrofitApi().submitSpokenAnswer(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only the datas part of the response is kept; on failure showErrorPage
                    // receives the error and no value is set.
                    submitAnswerInfo.value = it.datas
                }, {
                    showErrorPage(it)
                })
        )
        return submitAnswerInfo
    }
}
