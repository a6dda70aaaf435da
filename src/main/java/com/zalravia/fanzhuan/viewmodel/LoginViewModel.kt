/*
 * Login view model that sends verification-code, mobile and WeChat login requests as JSON bodies
 * and exposes the results through LiveData. Each method observes on the main thread so it can set
 * LiveData, then returns that LiveData at once, before any response arrives. Both login methods
 * publish into the same loginDatas, so one observer serves either path, and failures surface as
 * toasts.
 */
package com.zalravia.fanzhuan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSONObject
import com.zalravia.common.base.mvvm.CommonViewModel
import com.zalravia.common.http.HttpRequestUtil
import com.zalravia.library_model.bean.LoginDatas
import io.reactivex.android.schedulers.AndroidSchedulers

class LoginViewModel : CommonViewModel() {

    var sendCodeDatas = MutableLiveData<Any>()
    var loginDatas = MutableLiveData<LoginDatas>()

    /**
     * 发送验证码
     */
    fun requestCode(params: JSONObject): MutableLiveData<Any> {
        addDisposable(flipRetrofitApi.queryVerifyCode(HttpRequestUtil.getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only a successful response is published; otherwise the server message is
                    // toasted, or a fixed fallback text when that message is null.
                    if (it.isSuccess) {
                        sendCodeDatas.value = it
                    } else {
                        showToast(it.message ?: "验证码发送失败，请稍后重试")
                    }
                }) { throwable -> showErrorToast(throwable) })
        return sendCodeDatas
    }

    /**
     * 登录
     */
    fun requestLoginMoble(params: JSONObject): MutableLiveData<LoginDatas> {
        addDisposable(flipRetrofitApi.requestLoginMobile(HttpRequestUtil.getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loginDatas.value = it.datas
                }) { throwable -> showErrorToast(throwable) })
        return loginDatas
    }

    /**
     * 登录
     */
    fun requestLoginWechat(params: JSONObject): MutableLiveData<LoginDatas> {
        addDisposable(flipRetrofitApi.requestLoginWX(HttpRequestUtil.getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loginDatas.value = it.datas
                }) { throwable -> showErrorToast(throwable) })
        return loginDatas
    }

}
