/*
 * Sends login-related network requests (verification code, phone login, user info, WeChat login,
 * guest login) and publishes their results through LiveData fields. Each request subscribes to a
 * Retrofit call, switches to the main thread, and writes the returned data into its LiveData.
 * Phone, verification-code and user-info requests also publish a progress code. The fetched user
 * info is additionally stored in the database.
 */
package com.zalravia.one.module.tellogin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vo.common.base.BaseViewModel
import com.vo.common.bean.BaseResponse
import com.vo.common.bean.UserInfo
import com.vo.common.util.DataBaseUtil
import com.zalravia.library_model.bean.LoginResult
import com.zalravia.library_model.bean.VerifyCodeBean
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TelLoginViewModel : BaseViewModel() {

    /**
     * 获取登录发送的验证码接口的返回数据
     */
    var verificationCodeData = MutableLiveData<BaseResponse<VerifyCodeBean>>()
    /**
     * Progress code shared by the three tracked requests: 1 while the request runs, 2 after
     * success, 3 after failure.
     */
    var verificationCodeState = MutableLiveData<Int>()

    fun requestVerificationCode(params: String) {
        // Set through value, so the call must be made on the main thread; observers see 1 before
        // any network work starts.
        verificationCodeState.value = 1
        addDisposable(
            lanRenRetrofitApi
            .requestVerificationCode(params.getRequestBodyForJson())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ verificationCodeResult ->
                //请求成功，将数据丢进 verificationCodeData
                verificationCodeData.value = verificationCodeResult
                // Here the data is published before the state turns to 2, so an observer reacting
                // to 2 can already read verificationCodeData.
                verificationCodeState.value = 2
            }, {
                verificationCodeState.value = 3
                showErrorToast(it, "获取验证码失败")
            })
        )
    }

    /**
     * 获取登录请求返回数据
     */
    var phoneLoginData = MutableLiveData<LoginResult>()
    var phoneLoginState = MutableLiveData<Int>()

    /**
     * Returns the same phoneLoginData instance on every call, so the caller can observe it right
     * away and receive the result once it arrives.
     */
    fun requestPhoneLogin(params: String): MutableLiveData<LoginResult> {
        phoneLoginState.value = 1
        addDisposable(
            lanRenRetrofitApi
            .phoneLogin(params.getRequestBodyForJson())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                //请求成功，将数据丢进 phoneLoginData
                phoneLoginState.value = 2
                // Unlike the verification-code flow, state 2 is emitted before phoneLoginData is
                // filled.
                phoneLoginData.value = it.datas
            }, {
                showErrorToast(it, "登陆失败")
                phoneLoginState.value = 3
            })
        )
        return phoneLoginData
    }
    /**
     * 获取用户信息返回数据
     */
    var userInfoState = MutableLiveData<Int>()

    fun requestTelUserInfo(params: String): MutableLiveData<UserInfo> {
        userInfoState.value = 1
        addDisposable(
            oneSentenceRetrofitApi
            .requestUserInfo(params.getRequestBodyForJson())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ userInfoDataResult ->
                //请求成功，将数据丢进 userInfoData
                userInfoState.value = 2
                userInfoData.value = userInfoDataResult.datas
                //请求成功之后将数据保存到数据库中
                viewModelScope.launch(Dispatchers.IO) {
                    userInfoDataResult.datas?.let { DataBaseUtil.deleteAndSaveUserInfo(it) }
                }
            }, {
                showErrorToast(it, "获取用户信息失败")
                userInfoState.value = 3
            })
        )
        return userInfoData
    }

    /**
     * 微信登录
     */
    var wechatLoginData = MutableLiveData<LoginResult>()
    /**
     * Has no progress state: a failure only shows a toast and leaves wechatLoginData unchanged.
     */
    fun requestWechatLogin(params: String): MutableLiveData<LoginResult> {
        addDisposable(
            lanRenRetrofitApi
            .wechatLogin(params.getRequestBodyForJson())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                wechatLoginData.value = it.datas
            }, {
                showErrorToast(it, "微信登录失败")
            })
        )
        return wechatLoginData
    }
    /**
     * 游客登录
     */
    var loginTouristsData = MutableLiveData<LoginResult>()
    /**
     * Works like the WeChat login: no progress state, and loginTouristsData is written only on
     * success.
     */
    fun loginByTourists(params: String): MutableLiveData<LoginResult> {
        addDisposable(
            lanRenRetrofitApi
            .loginByTourists(params.getRequestBodyForJson())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loginTouristsData.value = it.datas
            }, {
                showErrorToast(it, "游客登录失败")
            })
        )
        return loginTouristsData
    }
}
