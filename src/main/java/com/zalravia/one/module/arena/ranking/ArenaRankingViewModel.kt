/*
 * Fetches one page of arena ranking and publishes it through arenaRankingData, which the fragment
 * observes. Results are observed on the main thread so setValue can be used, and a failure shows
 * an error toast and posts errorPageResponse instead of emitting.
 */
package com.zalravia.one.module.arena.ranking

import androidx.lifecycle.MutableLiveData
import com.vo.common.base.BaseViewModel
import com.vo.common.bean.ArenaRankingResult
import com.vo.common.bean.BaseResponse
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * description： 竞技场天梯ViewModel
 */

class ArenaRankingViewModel : BaseViewModel() {
    /**
     * One LiveData reused across calls, so each page result replaces the previous value.
     */
    var arenaRankingData: MutableLiveData<ArenaRankingResult> = MutableLiveData()
    fun requestArenaRanking(params: String): MutableLiveData<ArenaRankingResult> {
        addDisposable(oneSentenceRetrofitApi.requestArenaRanking(
            getRequestBodyForJson(
                params
            )
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ arenaRankingResultResponseBaseResponse: BaseResponse<ArenaRankingResult> ->
                arenaRankingData.setValue(
                    arenaRankingResultResponseBaseResponse.datas
                )
            }) { e: Throwable? ->
                showErrorToast(e!!)
                showErrorPage(e)
            })
        // Returns before the request finishes; the value arrives later.
        return arenaRankingData
    }
}
