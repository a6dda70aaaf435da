/*
 * Sends the requested page number as a JSON body to the note-list endpoint and publishes each
 * result on the main thread through userNoteListData. Errors go to showErrorPage, which the
 * activity observes as errorPageResponse.
 */
package com.zalravia.kidcourse.ui.note

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSONObject
import com.zalravia.common.base.mvvm.CommonViewModel
import com.zalravia.common.http.HttpRequestUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import com.zalravia.library_model.bean.CourseNoteListData

class CourseNoteListVM : CommonViewModel() {

    var userNoteListData: MutableLiveData<CourseNoteListData> = MutableLiveData()

    fun requestUserNoteList(pageNum: Int): MutableLiveData<CourseNoteListData> {
        val jsonObject = JSONObject()
        jsonObject["pageNum"] = pageNum
        val subscribe = flipRetrofitApi
            .requestUserNoteList(HttpRequestUtil.getRequestBodyForJson(jsonObject))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ it ->
                userNoteListData.value = it.datas
            }, {
                showErrorPage(it)
            })
        addDisposable(subscribe)
        // Every call returns the same LiveData instance, and the page arrives asynchronously,
        // after this returns.
        return userNoteListData
    }
}
