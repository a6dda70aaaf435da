/*
 * Sends three kinds of login request as JSON bodies and publishes each result into its own
 * LiveData on the main thread. Each method subscribes, passes the subscription to addDisposable
 * and returns its LiveData straight away, so callers observe it and get the value later. A failure
 * shows a toast and leaves that LiveData unchanged.
 */
package com.zalravia.one.module.login

import androidx.lifecycle.MutableLiveData
import com.vo.common.base.BaseViewModel
import com.zalravia.library_model.bean.LoginResult
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Description: 登录
 */
class LoginViewModel: BaseViewModel() {

    /**
     * Each LiveData is written only by its matching request method. Repeated calls return the same
     * instance, so an observer attached once sees every later result.
     */
    var wechatLoginData = MutableLiveData<LoginResult>()
    var loginTouristsData = MutableLiveData<LoginResult>()
    var loginAliTokenData = MutableLiveData<LoginResult>()
    fun requestWechatLogin(params: String): MutableLiveData<LoginResult> {
        val disposable =  getLanRenRetrofitApi().wechatLogin(getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({wechatResult ->
                wechatLoginData.value = wechatResult.datas
            }, { e ->
                showErrorToast(e, "微信登录失败")
            })
        addDisposable(disposable)

        return wechatLoginData
    }
    fun loginByTourists(params: String): MutableLiveData<LoginResult> {
        val disposable =  getLanRenRetrofitApi().loginByTourists(getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({wechatResult ->
                loginTouristsData.value = wechatResult.datas
            }, { e ->
                showErrorToast(e, "游客登录失败")
            })
        addDisposable(disposable)

        return loginTouristsData
    }
    fun loginByAliToken(params: String): MutableLiveData<LoginResult> {
        val disposable =  getLanRenRetrofitApi().loginByAliToken(getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({wechatResult ->
                loginAliTokenData.value = wechatResult.datas
            }, { e ->
                showErrorToast(e, "一键登录失败")
            })
        addDisposable(disposable)

        return loginAliTokenData
    }

}
