/*
 * Sends a bind-or-change-phone request built from a JSON object through the flip Retrofit API,
 * observes the result on the Android main thread, and hands the subscription to the inherited
 * disposable store.
 */
package com.zalravia.fanzhuan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSONObject
import com.zalravia.common.base.mvvm.CommonViewModel
import com.zalravia.common.http.HttpRequestUtil
import com.zalravia.library_model.base.CommonResponse
import io.reactivex.android.schedulers.AndroidSchedulers

class BindAccountActViewModel : CommonViewModel() {

    var verifyCodeData: MutableLiveData<CommonResponse<String>> = MutableLiveData()
    var bindAccountData: MutableLiveData<CommonResponse<String>> = MutableLiveData()

    /*绑定/更换手机号*/
    fun queryBindPhone(params: JSONObject) {
        val disposable = getFlipRetrofitApi()
            .queryBindOrModifyPhone(HttpRequestUtil.getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            }) {
            }
        // Registering the subscription with addDisposable lets the base view model hold it
        // together with its other requests.
        addDisposable(disposable)
    }
}
