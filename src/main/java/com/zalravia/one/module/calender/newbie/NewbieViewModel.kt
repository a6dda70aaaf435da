/*
 * Sends the task-list and reward-claim requests and publishes each successful reply through its
 * own LiveData, which NewbieFragment observes. Replies are switched to the main thread before they
 * are stored, because LiveData.value may only be set there. On failure, an error toast is shown
 * and the LiveData keeps its old value; a failed task-list request also posts errorPageResponse,
 * on which the fragment ends its load-more. Each subscription is handed to addDisposable.
 */
package com.zalravia.one.module.calender.newbie

import androidx.lifecycle.MutableLiveData
import com.vo.common.base.BaseViewModel
import com.vo.common.bean.BaseResponse
import com.vo.common.bean.QueryTaskInfo
import io.reactivex.android.schedulers.AndroidSchedulers

class NewbieViewModel : BaseViewModel() {

    var newbieTaskData = MutableLiveData<QueryTaskInfo>()

    var claimRewardData = MutableLiveData<BaseResponse<Any>>()

    /**
     * Returns the same newbieTaskData instance every time, so callers that already observe it need
     * not use the return value.
     */
    fun queryTaskList(params: String): MutableLiveData<QueryTaskInfo> {
        addDisposable(
            getOneSentenceRetrofitApi().queryNewbieTaskList(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        newbieTaskData.value = it.datas!!
                    },
                    {
                        showErrorToast(it, "获取新手任务失败")
                        showErrorPage(it)
                    }
                )
        )
        return newbieTaskData
    }

    /**
     * A reply that arrives is stored even if it reports failure; the observer checks isSuccess
     * itself.
     */
    fun claimReward(params: String): MutableLiveData<BaseResponse<Any>> {
        addDisposable(
            getOneSentenceRetrofitApi().claimReward(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        claimRewardData.value = it
                    },
                    {
                        showErrorToast(it, "领取失败")
                    }
                )
        )
        return claimRewardData
    }
}
