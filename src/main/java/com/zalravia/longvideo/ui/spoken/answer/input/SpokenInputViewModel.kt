/*
 * Submits a typed-input answer and exposes the reply through submitAnswerInfo. submitSpokenAnswer
 * returns that LiveData at once, before the request finishes, so callers must observe it rather
 * than read it.
 */
package com.zalravia.longvideo.ui.spoken.answer.input

import androidx.lifecycle.MutableLiveData
import com.zalravia.common.base.mvvm.CommonViewModel
import com.zalravia.library_model.bean.SpokenSubmitAnswerInfo
import io.reactivex.android.schedulers.AndroidSchedulers

class SpokenInputViewModel : CommonViewModel() {

    var submitAnswerInfo: MutableLiveData<SpokenSubmitAnswerInfo> = MutableLiveData()

    fun submitSpokenAnswer(params: String): MutableLiveData<SpokenSubmitAnswerInfo> {
        addDisposable(
            getOneSentenceRetrofitApi().submitSpokenAnswer(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    submitAnswerInfo.value = it.datas
                }, {
                    showErrorPage(it)
                })
        )
        // Each call returns the same instance, so a second submit updates observers that are
        // already attached.
        return submitAnswerInfo
    }
}
