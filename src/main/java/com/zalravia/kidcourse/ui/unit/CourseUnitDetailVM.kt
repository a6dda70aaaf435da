/*
 * Loads a course unit's details and uploads a note URL for a unit. Each method posts a JSON body
 * built from its arguments to the Retrofit API obtained from CommonViewModel. Replies are switched
 * to the main thread and written into a LiveData field that the method also returns, so repeated
 * calls reuse one observable field. Failures call showErrorPage and leave that field unchanged.
 */
package com.zalravia.kidcourse.ui.unit

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSONObject
import com.zalravia.common.base.mvvm.CommonViewModel
import com.zalravia.common.http.HttpRequestUtil
import com.zalravia.library_model.base.CommonResponse
import com.zalravia.library_model.bean.CourseUnitDetailData
import io.reactivex.android.schedulers.AndroidSchedulers

class CourseUnitDetailVM :CommonViewModel(){

    var unitDetailData =
        MutableLiveData<CourseUnitDetailData>()

    var uploadNoteData =
        MutableLiveData<CommonResponse<Any>>()

    fun requestCourseUnitDetail(unitId: Int):MutableLiveData<CourseUnitDetailData>{

        addDisposable(
            getFlipRetrofitApi().requestCourseUnitDetail(
                HttpRequestUtil.getRequestBodyForJson(
                    JSONObject().apply {
                        this["unitId"] = unitId
                    }
                )
            )
                //规定回调在主线程中。
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only the datas payload is kept, and observers get nothing on failure, so the
                    // last successful value stays in place.
                    unitDetailData.value = it.datas
                },{
                    showErrorPage(it)
                })
        )

        return unitDetailData
    }

    fun uploadCourseNote(unitId: Int,noteUrl:String):MutableLiveData<CommonResponse<Any>>{

        addDisposable(
            getFlipRetrofitApi().uploadCourseNote(
                HttpRequestUtil.getRequestBodyForJson(
                    JSONObject().apply {
                        this["unitId"] = unitId
                        this["noteUrl"] = noteUrl

                    }
                )
            )
                //规定回调在主线程中。
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The whole CommonResponse is stored here rather than its datas, unlike
                    // requestCourseUnitDetail.
                    uploadNoteData.value = it
                },{
                    showErrorPage(it,"上传失败")
                })
        )

        return uploadNoteData
    }

}
