/*
 * Sends unit-word, collect and cancel-collect requests through flipRetrofitApi, moves results to
 * the main thread and publishes them in LiveData that each method also returns, so a caller can
 * observe the outcome of the call it just made. Collect and cancel share requestCollectWord, so
 * one observer sees both outcomes.
 */
package com.zalravia.fanzhuan.viewmodel

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSONObject
import com.zalravia.common.base.mvvm.CommonViewModel
import com.zalravia.common.http.HttpRequestUtil
import com.zalravia.library_model.bean.CollectWordDatas
import com.zalravia.library_model.bean.UnitWordDatas

import io.reactivex.android.schedulers.AndroidSchedulers

open class UnitWordsActViewModel : CommonViewModel() {

    var requestUnitWordData: MutableLiveData<UnitWordDatas> = MutableLiveData()
    var requestCollectWord: MutableLiveData<CollectWordDatas> = MutableLiveData()

    /**
     * Only response.datas is posted. A failure shows the error page instead of a toast, and the
     * LiveData keeps its previous value.
     */
    fun requestUnitWordData(params: JSONObject): MutableLiveData<UnitWordDatas>{
        addDisposable(flipRetrofitApi.getUnitWords(HttpRequestUtil.getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                requestUnitWordData.value = response.datas
            }, {
                showErrorPage(it)
            }))
        return requestUnitWordData
    }

    //取消收藏
    fun requestCancelCollectWord(params: JSONObject): MutableLiveData<CollectWordDatas>{
        // On success the response body is ignored and a newly built CollectWordDatas, carrying the
        // requested word, is posted. Errors only show a toast.
        addDisposable(flipRetrofitApi.getCancelCollectWord(HttpRequestUtil.getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                requestCollectWord.value = CollectWordDatas(wordNo = params.getJSONArray("wordNos").getString(0))
            }, {
                showErrorToast(it)
            }))
        return requestCollectWord
    }

    fun requestCollectWord(params: JSONObject): MutableLiveData<CollectWordDatas>{
        addDisposable(flipRetrofitApi.getCollectWord(HttpRequestUtil.getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                response.datas?.tag = 1
                response.datas?.wordNo = params.getString("wordNo")
                // tag is set to 1 before posting, which marks this as a collect result rather than
                // the fresh object posted on cancel, and wordNo to the requested word. If datas is
                // null, null is posted.
                requestCollectWord.value = response.datas
            }, {
                showErrorToast(it)
            }))
        return requestCollectWord
    }

}
