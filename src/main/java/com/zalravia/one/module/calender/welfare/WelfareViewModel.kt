/*
 * Sends the task-list and claim requests through getOneSentenceRetrofitApi, moves their results
 * onto the main thread and publishes them to LiveData that the fragment observes. A failure shows
 * a toast and leaves the LiveData unchanged; a failed task-list request also posts
 * errorPageResponse, on which the fragment ends its load-more. Each subscription goes to
 * addDisposable. The returned LiveData is filled later, not by the time the call returns.
 */
package com.zalravia.one.module.calender.welfare

import androidx.lifecycle.MutableLiveData
import com.vo.common.base.BaseViewModel
import com.vo.common.bean.BaseResponse
import com.vo.common.bean.QueryTaskInfo
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 每日福利
 */
class WelfareViewModel : BaseViewModel() {
    var welfareTaskData = MutableLiveData<QueryTaskInfo>()
    var claimRewardData = MutableLiveData<BaseResponse<Any>>()

    /**
     * 获取每日福利任务
     */
    fun queryTaskList(params: String): MutableLiveData<QueryTaskInfo> {
        getOneSentenceRetrofitApi().queryNewbieTaskList(getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Only the datas part is published, because the fragment reads its pageNum and
                // list.
                welfareTaskData.value = it.datas!!
            }, { e: Throwable ->
                showErrorToast(e, "获取每日福利失败")
                showErrorPage(e)
            }).let { addDisposable(it) }
        return welfareTaskData
    }

    /**
     * 领取福利
     */
    fun claimReward(params: String): MutableLiveData<BaseResponse<Any>> {
        getOneSentenceRetrofitApi().claimReward(getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The whole response is published, so a reply that is not a success still reaches
                // the fragment, which checks isSuccess.
                claimRewardData.value = it
            }, { e: Throwable ->
                showErrorToast(e, "领取失败")
            }).let { addDisposable(it) }
        return claimRewardData
    }
}
