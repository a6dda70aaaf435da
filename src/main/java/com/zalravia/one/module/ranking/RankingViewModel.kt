/*
 * Requests the study ranking list through the Retrofit API and posts each response's datas into
 * studyInfoListData on the main thread, showing an error toast on failure.
 */
package com.zalravia.one.module.ranking

import androidx.lifecycle.MutableLiveData
import com.vo.common.base.BaseViewModel
import com.vo.common.bean.StudyListInfo
import io.reactivex.android.schedulers.AndroidSchedulers

class RankingViewModel : BaseViewModel() {

    //学习排行榜列表Data
    var studyInfoListData = MutableLiveData<StudyListInfo>()

    /**
     * 请求学习排行榜列表
     * @param params JSON 请求参数
     * @return MutableLiveData<StudyListInfo>
     */
    fun requestStudyInfoList(params :String): MutableLiveData<StudyListInfo> {
        val observable = oneSentenceRetrofitApi.requestStudyInfoList(
            getRequestBodyForJson(params)
        ).observeOn(AndroidSchedulers.mainThread())
        addDisposable(observable.subscribe({ categoryStudyInfoListResponse ->
            studyInfoListData.value = categoryStudyInfoListResponse.datas
        }, { throwable ->
            showErrorToast(throwable)
        }))
        // Every call returns the same LiveData, so observers get later results as well.
        return studyInfoListData
    }

}
