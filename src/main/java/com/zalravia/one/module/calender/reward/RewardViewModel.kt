/*
 * Wraps two reward API calls: querying the reward records and claiming a reward. Each call
 * subscribes on the API observable, is tracked with addDisposable, and moves results to the main
 * thread before setting a LiveData. That LiveData is returned at once, before any result arrives,
 * so callers observe it. On failure, a toast is shown and the LiveData keeps its old value; a
 * failed record query also posts errorPageResponse, on which the fragment ends its load-more.
 */
package com.zalravia.one.module.calender.reward

import androidx.lifecycle.MutableLiveData

import com.vo.common.base.BaseViewModel
import com.vo.common.bean.BaseResponse
import com.vo.common.bean.QueryTaskInfo

import io.reactivex.android.schedulers.AndroidSchedulers

class RewardViewModel: BaseViewModel() {

    var rewardTaskData: MutableLiveData<QueryTaskInfo> = MutableLiveData<QueryTaskInfo>()
    var claimRewardData: MutableLiveData<BaseResponse<Any>> = MutableLiveData<BaseResponse<Any>>()

    /**
     * 说明：查询任务列表
     */
    fun queryTaskList(params: String): MutableLiveData<QueryTaskInfo> {
        addDisposable(oneSentenceRetrofitApi.queryRewardRecord(getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The response's datas payload is asserted non-null, and the value is set on the
                // main thread because of observeOn above.
                rewardTaskData.value = it.datas!!
            },{
                showErrorToast(it, "获取奖励记录失败")
                showErrorPage(it)
            })
        )
        return rewardTaskData
    }

    /**
     * 说明：领取奖励
     */
    fun claimReward(params: String): MutableLiveData<BaseResponse<Any>> {
        addDisposable(oneSentenceRetrofitApi.claimReward(getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The whole response is published, not only its payload.
                claimRewardData.value = it
            },{
                showErrorToast(it, "领取失败")
            })
        )
        return claimRewardData
    }

}
