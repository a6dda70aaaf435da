/*
 * Runs the study-list request for HistoryActivity and publishes each successful response through
 * studyInfoListData, which the activity observes, and each failure through errorPageResponse.
 */
package com.zalravia.one.module.history

import androidx.lifecycle.MutableLiveData
import com.vo.common.base.BaseViewModel
import com.vo.common.bean.StudyListInfo
import io.reactivex.android.schedulers.AndroidSchedulers

class HistoryViewModel : BaseViewModel() {

    var studyInfoListData: MutableLiveData<StudyListInfo> = MutableLiveData()

    /**
     * 历史记录
     */
    fun requestStudyInfoList(params: String): MutableLiveData<StudyListInfo> {
        addDisposable(oneSentenceRetrofitApi.requestStudyInfoList(
            getRequestBodyForJson(
                params
            )
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Set on the main thread because of observeOn above, so observers run
                    // immediately; on error this value stays as it was.
                    studyInfoListData.value = it.datas
                }, {
                    showErrorToast(it)
                    showErrorPage(it)
                }
            ))
        return studyInfoListData
    }

}
