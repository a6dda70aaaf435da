/*
 * Loads a featured-course screen's data: a course list, a live course list, a scholar list and an
 * ad list. Each is fetched through the flip Retrofit API with a JSON request body, observed on the
 * main thread, and stored in its own MutableLiveData that the screen observes. The three list
 * requests report failures through showErrorPage, while an ad failure only calls showErrorToast. The requests share no state, so callers may issue them in any order, and
 * each LiveData keeps only its latest result.
 */
package com.zalravia.fanzhuan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.zalravia.common.base.mvvm.CommonViewModel
import com.zalravia.common.http.HttpRequestUtil
import com.zalravia.library_model.bean.ADListResponse
import com.zalravia.library_model.bean.CourseInfoBean
import com.zalravia.library_model.bean.CoursesDatas
import com.zalravia.library_model.bean.ScholarDatas
import io.reactivex.android.schedulers.AndroidSchedulers

class CourseViewModel : CommonViewModel(){

    /*课程精选页-精选课程*/
    val requestCourseListData = MutableLiveData<CoursesDatas>()
    fun requestCourseListData(params: JSONObject){
        val disposable = getFlipRetrofitApi()
            .getCourseList(HttpRequestUtil.getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // postValue queues the update for the main thread, so observers see it slightly
                // later than with the direct value assignments used by the other callbacks.
                requestCourseListData.postValue(it.datas)
            }){
                showErrorPage(it)
            }
        addDisposable(disposable)
    }

    /*精选课程页-新课直播*/
    val requestLiveCourseList = MutableLiveData<CoursesDatas>()
    fun requestLiveCourseListData(params: JSONObject){
        val disposable = getFlipRetrofitApi()
            .getLiveCourseList(HttpRequestUtil.getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // If datas is null, nothing is set and the previous live list stays; otherwise
                // every course is tagged COURSETYPE_LIVE before observers receive the list.
                it.datas?.apply {
                    list?.forEach { bean -> bean.courseType = CourseInfoBean.COURSETYPE_LIVE }
                    requestLiveCourseList.value = it.datas
                }
            }){
                showErrorPage(it)
            }
        addDisposable(disposable)
    }

    /*精选课程页-优秀讲师*/
    val requestScholarList = MutableLiveData<ScholarDatas>()
    fun requestScholarList(params: JSONObject){
        val disposable = getFlipRetrofitApi()
            .getScholarList(HttpRequestUtil.getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                requestScholarList.value = it.datas
            }){
                showErrorPage(it)
            }
        addDisposable(disposable)
    }

    /*精选课程页-广告位标语*/
    private val requestAdList = MutableLiveData<ADListResponse>()
    fun getRequestAdList(): MutableLiveData<ADListResponse> = requestAdList
    fun requestAdList(){
        val disposable = getFlipRetrofitApi().requestAdList(HttpRequestUtil.getRequestBodyForJson(requestBannerDataParams()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The whole response is stored here, whereas the other callbacks store only its
                // datas field.
                requestAdList.value = it
            }){
                showErrorToast(it)
            }
        addDisposable(disposable)
    }
    /**
     * Builds the ad request body as a JSON object with an idList array holding one fixed id, for
     * example a body with a single-element idList.
     */
    private fun requestBannerDataParams(): JSONObject {
        val params = JSONObject()
        val idList = JSONArray()
        idList.add("201909231719298356")
        params.put("idList", idList)
        return params
    }

}
