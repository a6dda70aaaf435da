/*
 * Requests the user level dictionary with an empty request body and publishes its list in
 * userGuideLevelList on the main thread.
 */
package com.zalravia.one.module.guide.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zalravia.common.base.mvvm.CommonViewModel
import com.zalravia.common.http.HttpRequestUtil
import com.zalravia.library_model.bean.UserLevelBean
import com.zalravia.one.util.http.HttpUtils
import io.reactivex.android.schedulers.AndroidSchedulers

class UserGuideLevelViewModel : CommonViewModel() {

    val userGuideLevelList = MutableLiveData<List<UserLevelBean>>()


    fun getUserGuideLevelList() {
        val observable =
            HttpUtils.getLanRenRetrofitApi()
                .getUserGuideLevelList(HttpRequestUtil.emptyRequestBody())
                .observeOn(AndroidSchedulers.mainThread())
        val disposable = observable.subscribe({
            // A missing datas object or list becomes an empty list, so observers get a non-null
            // value.
            userGuideLevelList.value =
                it.datas?.user_level_dic_list ?: emptyList()
        }, {
            // On error observers get an empty list, so they still receive a value, and the
            // error is toasted.
            userGuideLevelList.value = emptyList()
            showErrorToast(it)
        })
        addDisposable(disposable)
    }

}
