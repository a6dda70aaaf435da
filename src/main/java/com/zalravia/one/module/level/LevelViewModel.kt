/*
 * Fetches and submits custom info through a Retrofit API, publishing each result on a LiveData
 * field that the method also returns. Every call makes one subscription, delivers results on the
 * main thread, and passes it to addDisposable. A failed fetch shows an error page, while a failed
 * submit shows a toast.
 */
package com.zalravia.one.module.level

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSONObject
import com.vo.common.base.BaseViewModel
import com.vo.common.bean.BaseResponse
import com.vo.common.bean.CustomInfo
import com.vo.common.util.HttpRequestUtil
import io.reactivex.android.schedulers.AndroidSchedulers

class LevelViewModel : BaseViewModel() {

    /**
     * Both fields are set with value only on the main thread, and repeated calls reuse them.
     */
    var customData = MutableLiveData<CustomInfo>()
    var submitCustomData = MutableLiveData<BaseResponse<Any>>()

    //获取自定义信息
    fun requestCustomInfo(): MutableLiveData<CustomInfo> {
        // The request body is an empty JSON object.
        val requestBody = HttpRequestUtil.getRequestBodyForJson(JSONObject())
        val disposable = getOneSentenceRetrofitApi()
            .requestCustomV3(requestBody)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { item ->
                    customData.value = item.datas
                },
                { oneSentenceException: Throwable ->
                    showErrorPage(oneSentenceException)
                })
        addDisposable(disposable)
        return customData
    }

    //提交自定义信息
    fun submitCustom(params: String): MutableLiveData<BaseResponse<Any>> {
        // params is already a JSON string.
        val disposable = getOneSentenceRetrofitApi().submitCustomV2(getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { item ->
                    submitCustomData.value = item
                },
                { oneSentenceException: Throwable ->
                    showErrorToast(oneSentenceException)
                })
        addDisposable(disposable)
        return submitCustomData
    }
}
