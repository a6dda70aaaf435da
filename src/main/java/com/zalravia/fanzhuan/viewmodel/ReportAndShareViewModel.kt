/*
 * Fetches the share page, calendar share page and study report data, and records share events.
 * Each method posts a JSON body through flipRetrofitApi and pushes the response's datas into a
 * matching LiveData. Each request method returns its own field, so a caller can observe the result
 * right away. Repeated calls reuse that same LiveData and overwrite its value. Failed page loads
 * go to showErrorPage, while a failed share record only shows a toast.
 */
package com.zalravia.fanzhuan.viewmodel

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSONObject
import com.zalravia.common.base.mvvm.CommonViewModel
import com.zalravia.common.http.HttpRequestUtil
import com.zalravia.common.util.TalkingDataUtil
import com.zalravia.library_model.bean.CalendarSharePageDatas
import com.zalravia.library_model.bean.ReportPageDatas
import com.zalravia.library_model.bean.SharePageDatas

import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * @des 报告页和分享页ViewModel
 */
class ReportAndShareViewModel : CommonViewModel() {

    var requestShareInfo: MutableLiveData<SharePageDatas> = MutableLiveData()

    var requestCalendarShareInfo: MutableLiveData<CalendarSharePageDatas> = MutableLiveData()

    var requestStudyReportInfo: MutableLiveData<ReportPageDatas> = MutableLiveData()

    var requestStatisticsShare = MutableLiveData<Any>()

    fun requestShareInfo(params: JSONObject): MutableLiveData<SharePageDatas> {
        // observeOn moves the result onto the Android main thread, which LiveData's value setter
        // requires.
        addDisposable(flipRetrofitApi.getSharePageInfo(HttpRequestUtil.getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                requestShareInfo.value = it.datas
            }, {
                showErrorPage(it)
            }))
        return requestShareInfo;
    }

    fun requestCalendarShareInfo(params: JSONObject): MutableLiveData<CalendarSharePageDatas> {
        addDisposable(flipRetrofitApi.getCalendarSharePageInfo(HttpRequestUtil.getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                requestCalendarShareInfo.value = it.datas
            }, {
                showErrorPage(it)
            }))
        return requestCalendarShareInfo;
    }

    fun requestStudyReportInfo(params: JSONObject): MutableLiveData<ReportPageDatas> {
        addDisposable(flipRetrofitApi.getStudyReportInfo(HttpRequestUtil.getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                requestStudyReportInfo.value = it.datas
            }, {
                showErrorPage(it)
            }))
        return requestStudyReportInfo
    }

    fun requestStatisticsShare(params: JSONObject): MutableLiveData<Any> {
        // The analytics event is sent before the request starts, so it is counted even when the
        // share record call fails.
        TalkingDataUtil.bindEvent("Lanren_SharePage_Share")
        addDisposable(flipRetrofitApi.getShareSituation(HttpRequestUtil.getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                requestStatisticsShare.value = it.datas
            }, {
                // A failure here shows only a toast and leaves the current page in place, unlike
                // the three page loads above, which switch to the error page.
                showErrorToast(it)
            }))
        return requestStatisticsShare
    }

}
