/*
 * Submits a spoken-translation answer to the server and exposes the reply through LiveData. The
 * caller passes a JSON string. It is wrapped as a request body and sent, the reply is observed on
 * the main thread, and its datas field is set on one shared LiveData. Errors go to showErrorPage
 * instead.
 */
package com.zalravia.longvideo.ui.spoken.answer.translate

import androidx.lifecycle.MutableLiveData
import com.zalravia.common.base.mvvm.CommonViewModel
import com.zalravia.library_model.base.CommonResponse
import com.zalravia.library_model.bean.SpokenSubmitAnswerInfo
import io.reactivex.android.schedulers.AndroidSchedulers

class SpokenTranslateViewModel : CommonViewModel() {

    var submitAnswerInfo : MutableLiveData<SpokenSubmitAnswerInfo> = MutableLiveData()
    fun submitSpokenAnswer(params: String) :MutableLiveData<SpokenSubmitAnswerInfo> {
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
        // Returns the same LiveData on every call, so repeated submissions all update one
        // observable.
        return submitAnswerInfo
    }

}
