/*
 * The Flip "mine" tab: user and VIP info (CommonViewModel), the unread message count and the
 * class teacher's contact. No version endpoint is named by the code, so requestVersionInfo posts
 * nothing and the update row stays hidden.
 */
package com.zalravia.fanzhuan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSONObject
import com.zalravia.common.base.mvvm.CommonViewModel
import com.zalravia.common.http.HttpRequestUtil
import com.vo.common.bean.BaseResponse
import com.zalravia.library_model.bean.CourseTeacherBean
import io.reactivex.android.schedulers.AndroidSchedulers

class MineViewModel : CommonViewModel() {

    val text = MutableLiveData<String>()

    /** Number of unread messages. */
    val messageCountLiveData = MutableLiveData<Int>()

    val requestVersionInfo = MutableLiveData<BaseResponse<Any>>()

    val requestCourseTeacherInfo = MutableLiveData<CourseTeacherBean>()

    fun requestVersionInfo() {
    }

    fun queryMessageUnReadCount() {
        val disposable = getFlipRetrofitApi()
            .queryMessageUnReadCount(HttpRequestUtil.getRequestBodyForJson(JSONObject()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                messageCountLiveData.value = it.datas ?: 0
            }) {
                showErrorToast(it)
            }
        addDisposable(disposable)
    }

    fun requestCourseTeacherInfo() {
        val disposable = getFlipRetrofitApi()
            .getCourseTeacherInfo(HttpRequestUtil.getRequestBodyForJson(JSONObject()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                requestCourseTeacherInfo.value = it.datas
            }) {
                showErrorToast(it)
            }
        addDisposable(disposable)
    }
}
