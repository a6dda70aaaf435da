/*
 * Submits a matching answer and pushes the reply's datas into a LiveData typed Any, so observers
 * must cast the result themselves.
 */
package com.zalravia.longvideo.ui.spoken.answer.match

import androidx.lifecycle.MutableLiveData
import com.zalravia.common.base.mvvm.CommonViewModel
import io.reactivex.android.schedulers.AndroidSchedulers

class SpokenMatchViewModel : CommonViewModel() {

    /**
     * Holds only successful replies; an error leaves the previous value in place.
     */
    var submitAnswerInfo: MutableLiveData<Any> = MutableLiveData()

    fun submitSpokenAnswer(params: String): MutableLiveData<Any> {
        addDisposable(
            getOneSentenceRetrofitApi().submitSpokenAnswer(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    submitAnswerInfo.value = it.datas
                }, {
                    showErrorPage(it)
                })
        )
        return submitAnswerInfo
    }
}
