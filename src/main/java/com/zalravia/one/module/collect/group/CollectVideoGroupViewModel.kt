/*
 * Keeps the state for a screen of favourite groups, with one request method each for loading the
 * list, editing a group and removing a group. Each method sends a JSON body to the Retrofit API
 * and hands the subscription to addDisposable. It then returns at once a LiveData that is filled
 * later on the main thread. The three LiveData fields are created once and reused, so every call
 * posts to the same instance and observers see each new response.
 */
package com.zalravia.one.module.collect.group

import androidx.lifecycle.MutableLiveData

import com.vo.common.base.BaseViewModel
import com.vo.common.bean.BaseResponse
import com.vo.common.bean.FavoritesGroupListInfo

import io.reactivex.android.schedulers.AndroidSchedulers

class CollectVideoGroupViewModel : BaseViewModel() {

    /**
     * Set only on success; a failed load leaves the last value in place.
     */
    var favoritesGroupList = MutableLiveData<BaseResponse<FavoritesGroupListInfo>>()
    var editFavoritesGroupData = MutableLiveData<BaseResponse<Any?>>()
    var removeFavoritesGroupData = MutableLiveData<BaseResponse<Any?>>()

    fun requestFavoritesGroupList(params: String): MutableLiveData<BaseResponse<FavoritesGroupListInfo>> {
        addDisposable(
            getOneSentenceRetrofitApi().requestFavoritesGroupList(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    favoritesGroupList.value = it
                },{
                    // A failed list load shows an error page, while a failed edit or remove only
                    // shows a toast.
                    showErrorPage(it)
                })
        )
        // Returned before the response arrives; callers must observe it instead of reading its
        // value right away.
        return favoritesGroupList
    }

    fun editFavoritesGroup(params: String): MutableLiveData<BaseResponse<Any?>> {
        addDisposable(
            getOneSentenceRetrofitApi().editFavoritesGroup(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    editFavoritesGroupData.value = it
                },{
                    showErrorToast(it)
                })
        )
        return editFavoritesGroupData
    }

    fun removeFavoritesGroup(params: String): MutableLiveData<BaseResponse<Any?>> {
        addDisposable(
            getOneSentenceRetrofitApi().removeFavoritesGroup(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    removeFavoritesGroupData.value = it
                },{
                    showErrorToast(it)
                })
        )
        return removeFavoritesGroupData
    }
}
