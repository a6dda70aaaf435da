/*
 * Sends profile update, WeChat-binding and logout requests for the current user and reports back
 * through LiveData or toasts. Every subscription is passed to addDisposable, so the
 * CommonViewModel base holds it. Successful updates are written to local storage through
 * DBUtil.updatePresentCustomInfo, and the full update also posts the stored object. Logout
 * completes through a race between the server call and a one-second timer, so logoutData fires
 * even when the request is slow.
 */
package com.zalravia.fanzhuan.viewmodel

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSONObject
import com.zalravia.common.base.mvvm.CommonViewModel
import com.zalravia.common.http.HttpRequestUtil
import com.zalravia.common.util.DBUtil
import com.zalravia.library_model.bean.LoginDatas
import com.zalravia.library_model.bean.UserInfoData

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class UserInfoActViewModel : CommonViewModel() {

    var requestUpdateUserInfo: MutableLiveData<UserInfoData> = MutableLiveData()
    var bindWeiChat: MutableLiveData<LoginDatas> = MutableLiveData()
    var logoutData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Stores the returned datas locally but posts nothing, so callers see the change only through
     * DBUtil. A non-success response shows a toast with the server message, or a fallback text
     * when the message is null.
     */
    fun requestUpdateFlipUserInfo(params: JSONObject) {
        addDisposable(
            flipRetrofitApi.getUpdateFlipUserInfo(HttpRequestUtil.getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.isSuccess) {
                        response.datas?.let {
                            DBUtil.updatePresentCustomInfo(it)
                        }
                    } else {
                        showToast("${response.message ?: "网络请求失败,请稍后重试~"}")
                    }
                }, {
                    showErrorToast(it)
                })
        )
    }

    fun requestUpdateUserInfo(params: JSONObject) {
        addDisposable(
            flipRetrofitApi.getUpdateUserInfo(HttpRequestUtil.getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.isSuccess) {
                        response.datas?.let {
                            // Only the nested subverterVo is stored and posted. When datas or
                            // subverterVo is null, nothing is stored, posted or shown.
                            it.subverterVo?.let { userInfoData ->
                                DBUtil.updatePresentCustomInfo(userInfoData)
                                requestUpdateUserInfo.value = userInfoData
                            }
                        }
                    } else {
                        showToast("${response.message ?: "网络请求失败,请稍后重试~"}")
                    }
                }, {
                    showErrorToast(it)
                })
        )
    }

    //查询微信绑定
    fun queryBindWeChat(params: JSONObject) {
        addDisposable(
            flipRetrofitApi.queryBindWeiChat(HttpRequestUtil.getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.isSuccess){
                        // postValue works from any thread, although the observeOn above already
                        // delivers this callback on the main thread.
                        bindWeiChat.postValue(response.datas)
                    }else{
                        // The server message is wrapped in a Throwable so that the same error
                        // toast path is reused.
                        showErrorToast(Throwable(response.message))
                    }
                }, {
                    showErrorToast(it)
                })
        )
    }

    //查询退出登录
    fun queryLogout() {
        // 请求结果、错误或一秒计时，先到者只触发一次退出
        var stop = true
        addDisposable(
            Observable.merge(
                flipRetrofitApi.queryLogout(HttpRequestUtil.getRequestBodyForJson(JSONObject())),
                Observable.interval(1, TimeUnit.SECONDS)
            ).subscribeOn(Schedulers.newThread())
                .subscribe({
                    // Example: if the server answers after 300 ms, that emission flips stop and
                    // posts true. The tick at 1 s and all later ticks then see stop as false and
                    // do nothing. If no answer arrives, the 1 s tick posts instead.
                    if (stop) {
                        stop = !stop
                        logoutData.postValue(true)
                    }
                }, {
                    // An error ends the merged stream, so this branch covers a request that fails
                    // before the first tick.
                    if (stop) {
                        stop = !stop
                        logoutData.postValue(true)
                    }
                })
        )
    }

}
