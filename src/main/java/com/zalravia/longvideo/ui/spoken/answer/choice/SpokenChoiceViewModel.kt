/*
 * Submits a choice answer as a JSON string and publishes the reply's datas through one shared
 * LiveData; failures go to showErrorPage and leave that LiveData unchanged.
 */
package com.zalravia.longvideo.ui.spoken.answer.choice

import androidx.lifecycle.MutableLiveData
import com.zalravia.common.base.mvvm.CommonViewModel
import com.zalravia.library_model.bean.SpokenSubmitAnswerInfo
import io.reactivex.android.schedulers.AndroidSchedulers

class SpokenChoiceViewModel : CommonViewModel() {

    var submitAnswerInfo: MutableLiveData<SpokenSubmitAnswerInfo> = MutableLiveData()

    fun submitSpokenAnswer(params: String): MutableLiveData<SpokenSubmitAnswerInfo> {
        addDisposable(
            getOneSentenceRetrofitApi().submitSpokenAnswer(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // This runs on the main thread because of observeOn, so setting value directly
                    // is allowed here.
                    submitAnswerInfo.value = it.datas
                }, {
                    showErrorPage(it)
                })
        )
        return submitAnswerInfo
    }
}
