/*
 * Requests one page of albums and publishes the result through categoryData, which
 * CategoryFragment observes.
 */
package com.zalravia.longvideo.ui.category

import androidx.lifecycle.MutableLiveData

import com.zalravia.common.base.mvvm.CommonViewModel
import com.zalravia.library_model.bean.AlbumListInfo

import io.reactivex.android.schedulers.AndroidSchedulers

class CategoryViewModel : CommonViewModel() {
    var categoryData: MutableLiveData<AlbumListInfo> = MutableLiveData()
    //合集数据
    fun requestCategoryList(params: String): MutableLiveData<AlbumListInfo> {
        addDisposable(
            oneSentenceRetrofitApi.requestCategoryList(
                getRequestBodyForJson(params)
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Delivered on the main thread, so value is set directly; each response
                    // replaces the previous value, and a null datas throws here.
                    categoryData.value = it.datas!!
                }, {
                    showErrorPage(it)
                })
        )
        // Returns the same LiveData on every call.
        return categoryData
    }
}
