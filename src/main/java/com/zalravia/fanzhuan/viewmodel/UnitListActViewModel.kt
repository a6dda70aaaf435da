/*
 * Loads the data behind a course's unit list and introduction: the unit list, details for chosen
 * unit numbers, course info, the last studied unit and teacher info. Each method posts a JSON body
 * through flipRetrofitApi and switches to the main thread. It then writes the response's datas
 * into its matching LiveData and returns that LiveData so the caller can observe it. Every
 * subscription is handed to addDisposable from CommonViewModel. A failed unit list shows the error
 * page; failed course, last study and teacher calls only show a toast; unit detail failures are
 * dropped.
 */
package com.zalravia.fanzhuan.viewmodel

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.zalravia.common.base.mvvm.CommonViewModel
import com.zalravia.common.http.HttpRequestUtil
import com.zalravia.library_model.bean.CourseInfoBean
import com.zalravia.library_model.bean.CourseTeacherBean
import com.zalravia.library_model.bean.UnitInfoBean
import com.zalravia.library_model.bean.UnitListDatas

import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * @des 课程栏目和课程介绍
 */
class UnitListActViewModel : CommonViewModel() {

    var requestUnitListData: MutableLiveData<UnitListDatas> = MutableLiveData()

    var requestUnitDetailData: MutableLiveData<UnitListDatas> = MutableLiveData()

    var requestCourseInfo: MutableLiveData<CourseInfoBean> = MutableLiveData()

    var requestLastStudyInfo: MutableLiveData<UnitInfoBean> = MutableLiveData()

    var requestCourseTeacherInfo: MutableLiveData<CourseTeacherBean> = MutableLiveData()

    fun requestUnitListData(params: JSONObject): MutableLiveData<UnitListDatas> {
        val disposable = flipRetrofitApi.getCourseUnitList(HttpRequestUtil.getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                requestUnitListData.value = it.datas
            }, {
                // Only this request's failure replaces the screen with the error page; the
                // requests below leave the current screen showing.
                showErrorPage(it)
            })
        addDisposable(disposable)
        return requestUnitListData;
    }

    fun requestUnitDetailData(unitNoList: JSONArray): MutableLiveData<UnitListDatas> {
        // The array is wrapped as the unitNoList member of a new object, so two unit numbers are
        // sent as one object holding a two-element unitNoList array.
        val disposable = flipRetrofitApi.getUnitListByNoList(HttpRequestUtil.getRequestBodyForJson(JSONObject().apply { put("unitNoList", unitNoList) } ))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // On failure this LiveData keeps whatever details it held before, and its
                // observers get no callback.
                requestUnitDetailData.value = it.datas
            }, {
                // errors are silently ignored
            })
        addDisposable(disposable)
        return requestUnitDetailData;
    }

    fun requestCourseInfo(params: JSONObject): MutableLiveData<CourseInfoBean> {
        val disposable = flipRetrofitApi.getCourseInfo(HttpRequestUtil.getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                requestCourseInfo.value = it.datas
            }, {
                showErrorToast(it)
            })
        addDisposable(disposable)
        return requestCourseInfo;
    }

    fun requestLastStudyInfo(params: JSONObject): MutableLiveData<UnitInfoBean> {
        val disposable = flipRetrofitApi.getQueryLastStudy(HttpRequestUtil.getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                requestLastStudyInfo.value = it.datas
            }, {
                showErrorToast(it)
            })
        addDisposable(disposable)
        return requestLastStudyInfo;
    }

    fun requestCourseTeacherInfo(): MutableLiveData<CourseTeacherBean> {
        // The request takes no parameters, so an empty JSON object is sent as the body.
        val disposable = flipRetrofitApi.getCourseTeacherInfo(HttpRequestUtil.getRequestBodyForJson(JSONObject()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                requestCourseTeacherInfo.value = it.datas
            }, {
                showErrorToast(it)
            })
        addDisposable(disposable)
        return requestCourseTeacherInfo;
    }

}
