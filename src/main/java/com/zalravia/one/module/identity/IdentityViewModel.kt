/*
 * Fetches and updates the user's learning stage through lanRenRetrofitApi and publishes each
 * result to LiveData that the screen observes. Results are delivered on the main thread, so
 * setting value directly is allowed. Errors show a toast and leave the LiveData unchanged; a
 * failed stage update also posts errorPageResponse, on which the screen hides its loading. Each
 * subscription is registered with addDisposable.
 */
package com.zalravia.one.module.identity

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSONObject
import com.vo.common.base.BaseViewModel
import com.vo.common.bean.BaseResponse
import com.vo.common.bean.IdentityInformationData
import com.vo.common.util.HttpRequestUtil
import com.zalravia.one.util.http.HttpUtils
import io.reactivex.android.schedulers.AndroidSchedulers

class IdentityViewModel : BaseViewModel() {
    var identityData: MutableLiveData<IdentityInformationData> = MutableLiveData()
    var modifyIdentityData: MutableLiveData<BaseResponse<Any>> = MutableLiveData()

    fun requestUserIdentity(): MutableLiveData<IdentityInformationData> {
        // Sends an empty JSON object as the body; only the datas part of the reply is published.
        val disposable = lanRenRetrofitApi.requestUserIdentityInformation(HttpRequestUtil.getRequestBodyForJson(JSONObject()))
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                { identityData.value = it.datas },
                { showErrorToast(it) })
        addDisposable(disposable)
        return identityData
    }

    /**
     * params is an already serialized JSON string. The whole response is published so the observer
     * can check isSuccess.
     */
    fun modifyUserIdentityInformation( params: String
    ): MutableLiveData<BaseResponse<Any>> {
        val disposable = lanRenRetrofitApi.modifyUserIdentityInformation(HttpUtils.getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                { modifyIdentityData.value = it },
                {
                    showErrorToast(it)
                    showErrorPage(it)
                })
        addDisposable(disposable)
        return modifyIdentityData
    }
}
