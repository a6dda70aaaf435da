/*
 * Pages of the live-course and replay lists (FlipLiveListActivity and its two child fragments):
 * each request asks the flip server for one page of live courses of the given type and posts it
 * to requestLiveCourseList; failures go to the error page.
 */
package com.zalravia.fanzhuan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSONObject
import com.zalravia.common.base.mvvm.CommonViewModel
import com.zalravia.common.http.HttpRequestUtil
import com.zalravia.library_model.bean.CourseInfoBean
import com.zalravia.library_model.bean.CoursesDatas
import io.reactivex.android.schedulers.AndroidSchedulers

class MoreLiveViewModel : CommonViewModel() {

    val requestLiveCourseList = MutableLiveData<CoursesDatas>()

    fun requestLiveCourseListData(params: JSONObject) {
        val disposable = getFlipRetrofitApi()
            .getLiveCourseList(HttpRequestUtil.getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                it.datas?.list?.forEach { bean -> bean.courseType = CourseInfoBean.COURSETYPE_LIVE }
                requestLiveCourseList.value = it.datas
            }) {
                showErrorPage(it)
            }
        addDisposable(disposable)
    }
}
