/*
 * Home-screen view model that sends each request through oneSentenceRetrofitApi and publishes the
 * reply into a MutableLiveData field kept per request. Every method starts an asynchronous call,
 * registers it with addDisposable and returns its field at once, before any data arrives, so
 * callers must observe it. Results are delivered on the main thread, and repeated calls write into
 * the same field, so observers only ever see the latest reply. Failures leave the field unchanged
 * and report through a toast or an error page.
 */
package com.zalravia.one.module.home

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSONObject
import com.vo.common.base.BaseViewModel
import com.vo.common.bean.BaseResponse
import com.vo.common.bean.ExchangeCoinInfo
import com.vo.common.bean.QueryWeekInfo
import com.vo.common.bean.ReportShareInfo
import com.vo.common.bean.StudyInfo
import com.vo.common.bean.TodaySignInfo
import com.zalravia.common.http.HttpRequestUtil
import com.zalravia.library_model.bean.ADInfo
import com.zalravia.library_model.bean.HomeListInfo

import io.reactivex.android.schedulers.AndroidSchedulers

class HomeViewModel : BaseViewModel() {

    /**
     * Holds the whole BaseResponse wrapper rather than only its datas, so observers can inspect
     * the response envelope themselves.
     */
    var exchangeCoinResult = MutableLiveData<BaseResponse<ExchangeCoinInfo>>()

    /**
     * The returned LiveData is empty until the request completes, so reading its value right after
     * this call gives the previous result or null.
     */
    fun exchangeCoin(params: String): MutableLiveData<BaseResponse<ExchangeCoinInfo>> {

        addDisposable(
            oneSentenceRetrofitApi.exchangeCoin(
                getRequestBodyForJson(
                    params
                )
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // LiveData.setValue must run on the main thread, which is why
                    // observeOn(AndroidSchedulers.mainThread()) comes before subscribe.
                    exchangeCoinResult.value = it
                }, {
                    // On failure, only a toast with a fixed message is shown and no new value is
                    // posted.
                    showErrorToast(it, "积分兑换金币失败")
                })
        )

        return exchangeCoinResult
    }

    /**
     * Receives the full list response for the home advertisements.
     */
    var homeADInfo = MutableLiveData<BaseResponse<ArrayList<ADInfo>>>()

    fun requestHomeAD(params: String): MutableLiveData<BaseResponse<ArrayList<ADInfo>>> {

        addDisposable(
            oneSentenceRetrofitApi.requestHomeADV2(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    homeADInfo.value = it
                }, {
                    showErrorToast(it)
                })
        )

        return homeADInfo
    }

    /**
     * Kept apart from homeADInfo so the pop-up ads and the regular ads can be observed
     * independently.
     */
    var homePopADInfo = MutableLiveData<BaseResponse<ArrayList<ADInfo>>>()

    fun requestHomePopAD(params: String): MutableLiveData<BaseResponse<ArrayList<ADInfo>>> {

        addDisposable(
            oneSentenceRetrofitApi.requestHomePopAD(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    homePopADInfo.value = it
                }, {
                    showErrorToast(it, "积分兑换金币失败")
                })
        )

        return homePopADInfo
    }


    var studyInfo = MutableLiveData<StudyInfo>()

    fun queryStudyInfo(params: String): MutableLiveData<StudyInfo> {

        addDisposable(
            oneSentenceRetrofitApi.requestHomeStudyInfo(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only the datas part is published here, so observers of studyInfo never see
                    // the response envelope.
                    studyInfo.value = it.datas
                }, {
                    showErrorToast(it, "查询用户学习信息失败")
                })
        )

        return studyInfo
    }

    var todaySignInfo = MutableLiveData<TodaySignInfo>()

    fun queryTodaySignInfo(params: String): MutableLiveData<TodaySignInfo> {

        addDisposable(
            oneSentenceRetrofitApi.queryTodaySignInfo(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    todaySignInfo.value = it.datas
                }, {
                    showErrorToast(it, "积分兑换金币失败")
                })
        )

        return todaySignInfo
    }

    var weekInfo = MutableLiveData<QueryWeekInfo>()

    fun queryWeekInfo(params: String): MutableLiveData<QueryWeekInfo> {

        addDisposable(
            oneSentenceRetrofitApi.queryWeekInfo(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A failed call leaves weekInfo holding whatever it held before.
                    weekInfo.value = it.datas
                }, {
                    showErrorToast(it)
                })
        )

        return weekInfo
    }

    var reportShareData = MutableLiveData<ReportShareInfo>()

    fun reportShare(params: String): MutableLiveData<ReportShareInfo> {

        addDisposable(
            oneSentenceRetrofitApi.reportShare(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    reportShareData.value = it.datas
                }, {
                    showErrorToast(it)
                })
        )

        return reportShareData
    }

    /**
     * The payload type is Any, so observers can rely only on the BaseResponse envelope and not on
     * a typed body.
     */
    var commentFreeInfo = MutableLiveData<BaseResponse<Any>>()

    fun queryCommentFree(params: String): MutableLiveData<BaseResponse<Any>> {

        addDisposable(
            oneSentenceRetrofitApi.queryCommentFree(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    commentFreeInfo.value = it
                }, {
                    showErrorToast(it)
                })
        )

        return commentFreeInfo
    }

    var homeListInfo = MutableLiveData<HomeListInfo>()

    fun requestHomeLongVideo(
        pageNum: Int
    ): MutableLiveData<HomeListInfo> {

        addDisposable(
            oneSentenceRetrofitApi.requestHomeLongVideo(
                params = HttpRequestUtil.getRequestBodyForJson(
                    JSONObject().apply {
                        put("pageNum",  pageNum)
                        // The page size is fixed at 20, so callers control only which page they
                        // get.
                        put("pageSize", 20)
                    }
                )
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Each page replaces the previous value instead of being appended, so any
                    // merging of pages is left to the observer.
                    homeListInfo.value = it.datas
                }, {
                    // Unlike the other methods, errors here go to showErrorPage instead of a
                    // toast.
                    showErrorPage(it, "查询用户学习信息失败")
                })
        )

        return homeListInfo
    }

}
