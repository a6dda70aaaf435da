/*
 * Posts a spoken-question answer as a JSON body and delivers the reply's datas through one shared
 * LiveData.
 */
package com.zalravia.longvideo.ui.spoken.answer.sentence

import androidx.lifecycle.MutableLiveData
import com.zalravia.common.base.mvvm.CommonViewModel
import com.zalravia.library_model.bean.SpokenSubmitAnswerInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class SpokenSentenceViewModel : CommonViewModel()  {

    /**
     * Shared across calls, so earlier observers also see later results.
     */
    var submitAnswerInfo = MutableLiveData<SpokenSubmitAnswerInfo>()

    /**
     * 口语问题提交答案
     */
    fun submitSpokenAnswer(params: String): MutableLiveData<SpokenSubmitAnswerInfo> {
        addDisposable(
            getOneSentenceRetrofitApi()
                .submitSpokenAnswer(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Consumer {
                        // observeOn moves results to the main thread, where setting value is
                        // allowed.
                        submitAnswerInfo.value = it.datas
                    },
                    Consumer<Throwable> {
                        showErrorPage(it)
                    }
                )
        )

        // Returned immediately; it fills in when the request completes.
        return submitAnswerInfo
    }
}
