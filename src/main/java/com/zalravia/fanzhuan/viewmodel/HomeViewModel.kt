/*
 * Home-screen view model that posts JSON request bodies through flipRetrofitApi and publishes each
 * response's datas into its own LiveData for the UI to observe. Every request switches to the main
 * thread before setting a value, because setting a LiveData value off the main thread throws. The
 * hot-live and paged-live queries both write requestLiveCourseList, so an observer sees whichever
 * response arrived last.
 */
package com.zalravia.fanzhuan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSONObject
import com.zalravia.common.http.HttpRequestUtil
import com.zalravia.library_model.bean.CourseInfoBean
import com.zalravia.library_model.bean.CoursesDatas
import com.zalravia.library_model.bean.HomeFgtListDatas
import com.zalravia.library_model.bean.UserStudySituationDatas
import com.zalravia.library_model.bean.VipEndInfo
import io.reactivex.android.schedulers.AndroidSchedulers

open class HomeViewModel : MyWordsActViewModel() {

    val requestUserCourseList = MutableLiveData<HomeFgtListDatas>()
    val requestLiveCourseList = MutableLiveData<CoursesDatas>()

    /**
     * Read only when requestLiveCourseList() builds its body, so the caller must set the wanted
     * page before each paged call.
     */
    var pageNum = 1
    val requestQueryStudySituation = MutableLiveData<UserStudySituationDatas>()
    val vipEndInfo = MutableLiveData<VipEndInfo>()

    fun requestUserCourseList(params: JSONObject) {
        addDisposable(flipRetrofitApi.getUserCourseList(HttpRequestUtil.getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A response without datas is dropped, and the previously published list stays
                    // in place.
                    if (it.datas != null)
                    requestUserCourseList.value = it.datas
                }) { throwable -> showErrorPage(throwable) })
    }
    /*
        首页，查询热门直播数据
     */
    fun requestLiveHomeCourseList() {
        addDisposable(flipRetrofitApi.getLiveHomeCourseList(HttpRequestUtil.getRequestBodyForJson(JSONObject()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.datas != null) {
                     // Each returned course is tagged as a live course before publishing, so
                     // shared course-list code can treat it as live; map is called only for this
                     // side effect.
                     it.datas?.list?.map { it.courseType = CourseInfoBean.COURSETYPE_LIVE }
                    requestLiveCourseList.value = it.datas
                }
            }) { throwable ->  })
    }

    /*
        直播列表 分页
     */
    fun requestLiveCourseList() {
        val paramObj = JSONObject()
        // For example, with pageNum 2 the request body is {"pageNum":2}.
        paramObj.put("pageNum", pageNum)
        addDisposable(flipRetrofitApi.getLiveCourseList( HttpRequestUtil.getRequestBodyForJson(paramObj))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.datas != null) {
                    it.datas?.list?.map { it.courseType = CourseInfoBean.COURSETYPE_LIVE }
                    requestLiveCourseList.value = it.datas
                }
            }) { throwable -> showErrorPage(throwable) })
    }

    fun requestQueryStudySituation(params: JSONObject) {
        addDisposable(flipRetrofitApi.getQueryStudySituation(HttpRequestUtil.getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.datas != null)
                        requestQueryStudySituation.value = it.datas
                }) { throwable -> showErrorPage(throwable) })
    }
    /**
     * 查询会员到期时间
     */
    fun queryVipEndInfo(){
        addDisposable(flipRetrofitApi.queryVipEndInfo(HttpRequestUtil.getRequestBodyForJson(JSONObject()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                    // Unlike the other queries, datas is published even when it is null.
                    vipEndInfo.value = it.datas
            }) { throwable -> showErrorPage(throwable) })

    }



}
