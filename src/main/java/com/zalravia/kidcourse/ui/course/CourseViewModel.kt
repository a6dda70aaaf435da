/*
 * Posts an empty JSON body to fetch the course list. The response's `datas` is published on the
 * main thread through `courseListData`. Failures are handed to `showErrorPage`.
 */
package com.zalravia.kidcourse.ui.course

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSONObject
import com.zalravia.common.base.mvvm.CommonViewModel
import com.zalravia.common.http.HttpRequestUtil
import com.zalravia.library_model.bean.CourseListData
import io.reactivex.android.schedulers.AndroidSchedulers

class CourseViewModel : CommonViewModel() {

    private var courseListData = MutableLiveData<CourseListData>()
    fun requestCourseList() {
        addDisposable(flipRetrofitApi.requestCourseList(HttpRequestUtil.getRequestBodyForJson(JSONObject()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    courseListData.value = it.datas
                },
                {
                    showErrorPage(it)
                }
            ))
    }

    fun getCourseListData() = courseListData

    fun setCourseListData(courseListData: MutableLiveData<CourseListData>) {
        // Observers already attached to the previous LiveData keep observing it, and later results
        // go only to the new one.
        this.courseListData = courseListData
    }
}
