/*
 * Wraps two network calls, each observed on the main thread and registered with addDisposable so
 * it is tied to this ViewModel's lifetime. The user info call stores the data locally, publishes
 * it in requestUserInfo and optionally answers a JS bridge callback. The level binding call
 * publishes only a success or failure string.
 */
package com.zalravia.one.module.guide.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSONObject
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.google.gson.Gson
import com.vo.common.base.BaseViewModel
import com.zalravia.common.http.HttpRequestUtil
import com.zalravia.common.util.DBUtil
import com.zalravia.common.util.showToast
import com.zalravia.library_model.bean.UserInfoData
import io.reactivex.android.schedulers.AndroidSchedulers

class UserGuideCustomizationViewModel : BaseViewModel() {

    /**
     * Receives userLevelBindSucc or userLevelBindFaild, never response data.
     */
    var requestBindUserLevel: MutableLiveData<Any> = MutableLiveData()
    val userLevelBindSucc = "success"
    val userLevelBindFaild = "faild"
    var requestUserInfo: MutableLiveData<UserInfoData> = MutableLiveData()


    /**
     * Every call returns the same LiveData instance. Failures post an empty UserInfoData instead
     * of null, and the JS callback receives either the data as Gson JSON or "net_error".
     */
    fun requestUserInfo(jsCallBack: CallBackFunction? = null): MutableLiveData<UserInfoData> {
        val observable =
            getLanRenRetrofitApi()
                .getUserInfo(HttpRequestUtil.getRequestBodyForJson(JSONObject()))
                .observeOn(AndroidSchedulers.mainThread())
        val disposable = observable.subscribe({
            if (it.isSuccess) {
                // The local copy is written only for non-null data, but the LiveData is set even
                // when datas is null.
                it.datas?.let { DBUtil.updatePresentCustomInfo(it) }
                requestUserInfo.value = it.datas
                jsCallBack?.onCallBack(Gson().toJson(it.datas))
            } else {
                requestUserInfo.value = UserInfoData()
                jsCallBack?.onCallBack("net_error")
                showToast(it.message ?: "")
            }
        }, {
            requestUserInfo.value = UserInfoData()
            jsCallBack?.onCallBack("net_error")
            showErrorToast(it)
        })
        addDisposable(disposable)
        return requestUserInfo
    }

    fun requestBindUserLevel(params: JSONObject) {
        val observable =
            getLanRenRetrofitApi()
                .getBindUserLevel(HttpRequestUtil.getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
        // Only the success flag of the response is examined: a successful reply posts success,
        // a rejected reply or an error posts failure, and only the error path shows an error toast.
        val disposable = observable.subscribe({
            requestBindUserLevel.value =
                if (it.isSuccess) userLevelBindSucc else userLevelBindFaild
        }, {
            requestBindUserLevel.value = userLevelBindFaild
            showErrorToast(it)
        })
        addDisposable(disposable)
    }
}
