/*
 * Loads calendar data from getDakaCalendar using the caller's parameters, reusing HomeViewModel's
 * API access and error page, and posts the result to requestCalendarListDatas on the main thread.
 */
package com.zalravia.fanzhuan.viewmodel

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSONObject
import com.zalravia.common.http.HttpRequestUtil
import com.zalravia.library_model.bean.CalendarListDatas

import io.reactivex.android.schedulers.AndroidSchedulers

class FlipCalendarActViewModel : HomeViewModel() {

    val requestCalendarListDatas = MutableLiveData<CalendarListDatas>()

    /**
     * 加载页面数据
     */
    fun requestCalendarListDatas(params: JSONObject) {
        addDisposable(flipRetrofitApi.getDakaCalendar(
            HttpRequestUtil.getRequestBodyForJson(params)
        ).observeOn(AndroidSchedulers.mainThread()).subscribe({
            requestCalendarListDatas.value = it.datas
        }, {
            // On failure an empty CalendarListDatas is posted first, so observers still receive a
            // non-null value before the error page is shown.
            requestCalendarListDatas.value = CalendarListDatas()
            showErrorPage(it)
        }))
    }

}
