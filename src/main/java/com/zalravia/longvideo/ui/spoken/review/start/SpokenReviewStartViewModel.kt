/*
 * Loads a spoken part's details and its question list through oneSentenceRetrofitApi, putting each
 * response's datas into a LiveData that the screen observes. Results are delivered on the main
 * thread, failures go to showErrorPage with a message, and each subscription is registered with
 * addDisposable. Each method returns the same LiveData field it fills.
 */
package com.zalravia.longvideo.ui.spoken.review.start

import androidx.lifecycle.MutableLiveData
import com.zalravia.common.base.mvvm.CommonViewModel
import com.zalravia.library_model.bean.SpokenPart
import com.zalravia.library_model.bean.SpokenQuestionListInfo
import io.reactivex.android.schedulers.AndroidSchedulers

class SpokenReviewStartViewModel : CommonViewModel() {

    var questionsInfo: MutableLiveData<SpokenQuestionListInfo> = MutableLiveData()

    var partInfo: MutableLiveData<SpokenPart> = MutableLiveData()

    fun requestSpokenPartInfo(params: String): MutableLiveData<SpokenPart> {
        val disposable = oneSentenceRetrofitApi.requestSpokenPartInfo(getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Setting value must happen on the main thread, which is why observeOn precedes
                // subscribe.
                partInfo.value = it.datas
            }, {
                showErrorPage(it, "获取口语详情失败")
            })

        addDisposable(disposable)
        return partInfo
    }

    fun requestSpokenQuestions(params: String): MutableLiveData<SpokenQuestionListInfo> {
        val disposable = oneSentenceRetrofitApi.requestSpokenQuestions(getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Each successful response overwrites the previous value and notifies observers
                // again.
                questionsInfo.value = it.datas
            }, {
                showErrorPage(it, "获取口语题目失败")
            })

        addDisposable(disposable)
        return questionsInfo
    }
}
