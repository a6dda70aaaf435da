/*
 * Issues the two interest network calls and publishes their results through LiveData. Each method
 * builds a request body from the params string and moves delivery to the main thread. It registers
 * the subscription with addDisposable, and on success it sets its LiveData. Errors only show a
 * toast and leave the LiveData unchanged.
 */
package com.zalravia.one.module.configuration

import androidx.lifecycle.MutableLiveData
import com.vo.common.base.BaseViewModel
import com.vo.common.bean.BaseResponse
import com.vo.common.bean.IntersInfo
import io.reactivex.android.schedulers.AndroidSchedulers

class ConfigurationViewModel : BaseViewModel() {
    var intersInfoData = MutableLiveData<ArrayList<IntersInfo>>()
    var selectInterestData = MutableLiveData<BaseResponse<Any>>()

    fun requestInters(params: String): MutableLiveData<ArrayList<IntersInfo>> {
        with(getOneSentenceRetrofitApi()
            .requestNewInterestList(getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread())) {
            addDisposable(
                subscribe(
                    {
                        // Assigning value directly works because observeOn delivers this callback
                        // on the main thread.
                        intersInfoData.value = it.datas
                    },
                    {
                        showErrorToast(it)
                    })
            )
        }
        // The same field is returned on every call and is filled later, asynchronously.
        return intersInfoData
    }

    fun selectInterest(params: String): MutableLiveData<BaseResponse<Any>>{
        with(getOneSentenceRetrofitApi()
            .selectNewInterest(getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread())) {
            addDisposable(
                subscribe(
                    {
                        selectInterestData.value = it
                    },
                    {
                        showErrorToast(it)
                    })
            )
        }
        return selectInterestData
    }

}
