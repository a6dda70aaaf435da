/*
 * Serves the spoken list screen through two LiveData streams: one for page results and one for
 * units requested again by id. Each request delivers its reply on the main thread, sends failures
 * to showErrorPage and registers the subscription through addDisposable.
 */
package com.zalravia.longvideo.ui.spoken.list

import androidx.lifecycle.MutableLiveData
import com.zalravia.common.base.mvvm.CommonViewModel
import com.zalravia.library_model.bean.CommonListInfo
import com.zalravia.library_model.bean.SpokenUnitInfo
import io.reactivex.android.schedulers.AndroidSchedulers

class SpokenListViewModel: CommonViewModel(){
    var spokenListInfo = MutableLiveData<CommonListInfo<SpokenUnitInfo>>()
    var specifiedSpokenListInfo = MutableLiveData<CommonListInfo<SpokenUnitInfo>>()
    /**
     * Returns the same LiveData on every call; the reply arrives later, so callers observe it
     * rather than read the returned value.
     */
    fun requestSpokenList(params: String): MutableLiveData<CommonListInfo<SpokenUnitInfo>> {
        addDisposable(
            oneSentenceRetrofitApi.requestSpokenList(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val infos = it.datas
                    spokenListInfo.value = infos
                }, {
                    showErrorPage(it)
                })
        )
        return spokenListInfo
    }

    /**
     * Same flow as requestSpokenList but fills specifiedSpokenListInfo, which the activity merges
     * into its list by id.
     */
    fun requestSpecifiedSpokenList(params: String): MutableLiveData<CommonListInfo<SpokenUnitInfo>> {
        addDisposable(
            oneSentenceRetrofitApi.requestSpecifiedSpokenList(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val infos = it.datas
                    specifiedSpokenListInfo.value = infos
                }, {
                    // A failed by-id request also shows the error page, just as a failed page
                    // request does.
                    showErrorPage(it)
                })
        )
        return specifiedSpokenListInfo
    }
}
