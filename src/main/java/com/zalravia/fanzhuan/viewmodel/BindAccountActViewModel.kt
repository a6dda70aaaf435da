/*
 * Sends the SMS code request and the bind-or-change-phone request, each built from a JSON object,
 * through the flip Retrofit API, observes the result on the Android main thread, publishes it in
 * verifyCodeData or bindAccountData (a refusal, such as a wrong code, as an error toast) and hands
 * the subscription to the inherited disposable store.
 */
package com.zalravia.fanzhuan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSONObject
import com.zalravia.common.base.mvvm.CommonViewModel
import com.zalravia.common.http.HttpRequestUtil
import com.zalravia.library_model.base.CommonResponse
import com.zalravia.library_model.bean.LoginDatas
import io.reactivex.android.schedulers.AndroidSchedulers

class BindAccountActViewModel : CommonViewModel() {

    var verifyCodeData: MutableLiveData<CommonResponse<Any>> = MutableLiveData()
    var bindAccountData: MutableLiveData<CommonResponse<LoginDatas>> = MutableLiveData()

    /*发送验证码*/
    fun queryVerifyCode(params: JSONObject) {
        addDisposable(getFlipRetrofitApi()
            .queryVerifyCode(HttpRequestUtil.getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ verifyCodeData.value = it }) { showErrorToast(it) })
    }

    /*绑定/更换手机号*/
    fun queryBindPhone(params: JSONObject) {
        val disposable = getFlipRetrofitApi()
            .queryBindOrModifyPhone(HttpRequestUtil.getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                bindAccountData.value = it
            }) {
                showErrorToast(it)
            }
        // Registering the subscription with addDisposable lets the base view model hold it
        // together with its other requests.
        addDisposable(disposable)
    }
}
