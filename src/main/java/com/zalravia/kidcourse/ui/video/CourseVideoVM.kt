/*
 * Reports a finished course unit and submits topic answers by passing caller-built JSON strings to
 * the shared Retrofit API as request bodies. Each reply is observed on the main thread and posted
 * to a LiveData field that the method returns. Errors go to showErrorPage and leave that field
 * untouched.
 */
package com.zalravia.kidcourse.ui.video

import androidx.lifecycle.MutableLiveData
import com.zalravia.common.base.mvvm.CommonViewModel
import com.zalravia.common.util.HttpUtil
import com.zalravia.library_model.base.CommonResponse
import com.zalravia.library_model.bean.FinishUnitData
import io.reactivex.android.schedulers.AndroidSchedulers

class CourseVideoVM : CommonViewModel() {

    var finishUnitData =
        MutableLiveData<FinishUnitData>()

    var submitTopicAnswerResult =
        MutableLiveData<CommonResponse<Any>>()

    /**
     * params must already be a JSON string, because HttpUtil wraps it as it is and nothing is
     * assembled here.
     */
    fun finishUnit(params:String): MutableLiveData<FinishUnitData> {
        addDisposable(
            getFlipRetrofitApi().finishUnit(HttpUtil.getRequestBodyForJson(params))
                //规定回调在主线程中。
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    finishUnitData.value =  it.datas
                },{
                    showErrorPage(it)
                })
        )

        return finishUnitData

    }

    fun submitTopicAnswer(params:String): MutableLiveData<CommonResponse<Any>> {
        addDisposable(
            getFlipRetrofitApi().submitTopicAnswer(HttpUtil.getRequestBodyForJson(params))
                //规定回调在主线程中。
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    submitTopicAnswerResult.value =  it
                },{
                    showErrorPage(it)
                })
        )

        return submitTopicAnswerResult

    }
}
