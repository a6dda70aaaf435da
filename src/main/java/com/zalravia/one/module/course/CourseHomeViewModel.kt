/*
 * Fetches mark info from the flip API and publishes it on the main thread as LiveData, sending
 * failures to showErrorPage.
 */
package com.zalravia.one.module.course

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSONObject
import com.zalravia.common.base.mvvm.CommonViewModel
import com.zalravia.common.http.HttpRequestUtil
import com.zalravia.library_model.bean.LanrenMarkInfoDatas

import io.reactivex.android.schedulers.AndroidSchedulers

class CourseHomeViewModel : CommonViewModel() {
    var markInfo = MutableLiveData<LanrenMarkInfoDatas>()

    /**
     * Sends an empty JSON object as the request body and sets markInfo on the main thread, where
     * LiveData.value must be written.
     */
    fun queryMarkInfo() {
        addDisposable(flipRetrofitApi.queryMarkInfo(HttpRequestUtil.getRequestBodyForJson(JSONObject()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                markInfo.value = it.datas
            }, {
                showErrorPage(it)
            }))
    }
}
