/*
 * Runs the start screen's two network requests and publishes their results through LiveData that
 * the activity observes. Each subscription is registered through addDisposable and observes on the
 * main thread, so the result can be assigned to value directly. Failures go to showErrorPage with
 * a tag naming the request.
 */
package com.zalravia.longvideo.ui.spoken.start

import androidx.lifecycle.MutableLiveData
import com.zalravia.common.base.mvvm.CommonViewModel
import com.zalravia.library_model.bean.SpokenPart
import com.zalravia.library_model.bean.SpokenQuestionListInfo
import io.reactivex.android.schedulers.AndroidSchedulers

class SpokenStartViewModel : CommonViewModel() {
    var partInfo = MutableLiveData<SpokenPart>()
    var questionsInfo = MutableLiveData<SpokenQuestionListInfo>()

    /**
     * Returns the same partInfo object it fills asynchronously, so it holds no new value when the
     * call returns.
     */
    fun requestSpokenPartInfo(params: String): MutableLiveData<SpokenPart> {
        addDisposable(
            getOneSentenceRetrofitApi().requestSpokenPartInfo(
                getRequestBodyForJson(params)
            ).observeOn(AndroidSchedulers.mainThread()).subscribe({
                partInfo.value = it.datas
            }, {
                showErrorPage(it, "获取口语详情失败")
            })
        )
        return partInfo
    }

    fun requestSpokenQuestions(params: String): MutableLiveData<SpokenQuestionListInfo> {
        addDisposable(
            getOneSentenceRetrofitApi().requestSpokenQuestions(
                getRequestBodyForJson(params)
            ).observeOn(AndroidSchedulers.mainThread()).subscribe({
                questionsInfo.value = it.datas
            }, {
                showErrorPage(it, "获取口语题目失败")
            })
        )
        return questionsInfo
    }
}
