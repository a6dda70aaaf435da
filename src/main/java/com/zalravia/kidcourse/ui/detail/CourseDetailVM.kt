/*
 * Fetches a course detail by prefix and a chapter's unit list by `chapterId`. Each result is
 * posted on the main thread to a LiveData that the request method also returns, so the caller can
 * observe that return value. Every subscription goes through `addDisposable`. Both unit-list
 * requests write into the single `unitListData`, so the last response to arrive is the one held.
 * Errors go to `showErrorPage`, and unit-list errors also pass the `chapterId`.
 */
package com.zalravia.kidcourse.ui.detail

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSONObject
import com.zalravia.common.base.mvvm.CommonViewModel
import com.zalravia.common.http.HttpRequestUtil
import com.zalravia.library_model.bean.CourseDetailData
import com.zalravia.library_model.bean.CourseUnitListData
import io.reactivex.android.schedulers.AndroidSchedulers

class CourseDetailVM : CommonViewModel() {

    private var courseDetailData = MutableLiveData<CourseDetailData>()
    /**
     * Returns the same LiveData instance on every call, so one observer sees each later result.
     */
    fun requestCourseDetail(prefix: String): MutableLiveData<CourseDetailData> {
        val jsonObj = JSONObject()
        jsonObj.put("prefix", prefix)// 课程prefix
        flipRetrofitApi.requestCourseDetail(HttpRequestUtil.getRequestBodyForJson(jsonObj))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    courseDetailData.value = it.datas
                },
                {
                    showErrorPage(it)
                }
            ).run {
                addDisposable(this)
            }
        return courseDetailData
    }

    fun getCourseDetailData() = courseDetailData

    fun setCourseDetailData(courseDetailData: MutableLiveData<CourseDetailData>) {
        this.courseDetailData = courseDetailData
    }

    private var unitListData = MutableLiveData<CourseUnitListData>()
    fun requestCourseUnitList(chapterId: String): MutableLiveData<CourseUnitListData> {
        val jsonObj = JSONObject()
        jsonObj.put("chapterId", chapterId)// 小节(课程)Id
        flipRetrofitApi.requestCourseUnitList(HttpRequestUtil.getRequestBodyForJson(jsonObj))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The requested `chapterId` is written onto the response so observers know
                    // which chapter it belongs to. If `datas` is null, null is still posted, so
                    // observers must handle a null value.
                    it.datas?.chapterId = chapterId
                    unitListData.value = it.datas
                },
                {
                    showErrorPage(it, chapterId)
                }
            ).run {
                addDisposable(this)
            }
        return unitListData
    }

    /**
     * The same flow as `requestCourseUnitList`, but it uses a different endpoint and adds a
     * `comment` field of 1 to the body.
     */
    fun requestKidsCourseUnitList(chapterId: String): MutableLiveData<CourseUnitListData> {
        val jsonObj = JSONObject()
        jsonObj.put("chapterId", chapterId)// 小节(课程)Id
        jsonObj.put("comment", 1)
        flipRetrofitApi.requestKidsCourseUnitList(HttpRequestUtil.getRequestBodyForJson(jsonObj))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    it.datas?.chapterId = chapterId
                    unitListData.value = it.datas
                },
                {
                    showErrorPage(it, chapterId)
                }
            ).run {
                addDisposable(this)
            }
        return unitListData
    }

    fun getUnitListData() = unitListData

    fun setUnitListData(unitListData: MutableLiveData<CourseUnitListData>) {
        // Observers on the old LiveData get no further results, because both request methods write
        // to and return the current field.
        this.unitListData = unitListData
    }
}
