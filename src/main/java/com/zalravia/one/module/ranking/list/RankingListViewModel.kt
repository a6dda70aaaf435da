/*
 * Sends a ranking-list request and posts its data on the main thread into one shared LiveData.
 * Every call updates and returns that same object.
 */
package com.zalravia.one.module.ranking.list

import androidx.lifecycle.MutableLiveData
import com.vo.common.base.BaseViewModel
import com.vo.common.bean.RankingListInfo
import io.reactivex.android.schedulers.AndroidSchedulers

class RankingListViewModel : BaseViewModel() {

    var rankingListData = MutableLiveData<RankingListInfo>()

    fun requestRankList(params: String): MutableLiveData<RankingListInfo> {
        addDisposable(
            oneSentenceRetrofitApi.requestRankList(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        rankingListData.value = it.datas!!
                    },
                    {
                        showErrorToast(it, "获取排行榜失败")
                    }
                )
        )
        // The returned LiveData is the field itself, so it keeps the previous value until this
        // request succeeds.
        return rankingListData
    }

}
