/*
 * Runs five network requests about saved videos and favorites groups, each putting its result into
 * its own LiveData field on the main thread. Each request method sends the given JSON string as
 * the request body and passes the subscription to addDisposable. It returns that field at once, so
 * the caller can observe it before the reply arrives.
 */
package com.zalravia.one.module.collect.video

import androidx.lifecycle.MutableLiveData
import com.vo.common.base.BaseViewModel
import com.vo.common.bean.BaseResponse
import com.vo.common.bean.FavoritesGroupListInfo
import com.vo.common.bean.QueryVideoResult
import io.reactivex.android.schedulers.AndroidSchedulers

class CollectVideoViewModel : BaseViewModel() {
    /**
     * Each field is reused on every call, so repeated requests post into the same LiveData and its
     * observers see each later result.
     */
    var collectVideoListData: MutableLiveData<QueryVideoResult> = MutableLiveData()
    var favoritesGroupList: MutableLiveData<BaseResponse<FavoritesGroupListInfo>> = MutableLiveData()
    var moveToFavoritesGroupData: MutableLiveData<BaseResponse<Any>> = MutableLiveData()
    var collectVideoData: MutableLiveData<BaseResponse<Any>> = MutableLiveData()
    var removeFavoritesGroupContentData: MutableLiveData<BaseResponse<Any>> = MutableLiveData()
    

    /**
     * Only the datas part of the reply is kept here; the other four requests store the whole
     * BaseResponse.
     */
    fun requestCollectVideoList(params: String): MutableLiveData<QueryVideoResult> {
        addDisposable(
            oneSentenceRetrofitApi.queryVideoList(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Setting value directly is allowed because observeOn has already moved this
                    // callback to the main thread.
                    collectVideoListData.value = it.datas
                }, { showErrorPage(it) })
        )
        return collectVideoListData
    }
    
    fun requestFavoritesGroupList(params: String): MutableLiveData<BaseResponse<FavoritesGroupListInfo>> {
        addDisposable(
            oneSentenceRetrofitApi.requestFavoritesGroupList(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    favoritesGroupList.value = it
                }, { showErrorPage(it) })
        )
        return favoritesGroupList
    }

    fun moveToFavoritesGroup(params: String): MutableLiveData<BaseResponse<Any>> {
        addDisposable(
            oneSentenceRetrofitApi.moveToFavoritesGroup(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    moveToFavoritesGroupData.value = it
                }, { showErrorPage(it) })
        )
        return moveToFavoritesGroupData
    }
    
    /**
     * Errors here go to showErrorToast instead of showErrorPage, which the three requests above
     * use.
     */
    fun collectVideo(params: String): MutableLiveData<BaseResponse<Any>> {
        addDisposable(
            oneSentenceRetrofitApi.collectVideo(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    collectVideoData.value = it
                }, { showErrorToast(it) })
        )
        return collectVideoData
    }


    /**
     * Like collectVideo, a failure here is passed to showErrorToast, and no value is posted to the
     * field.
     */
    fun removeFavoritesGroupContent(params: String): MutableLiveData<BaseResponse<Any>> {
        addDisposable(
            oneSentenceRetrofitApi.removeFavoritesGroupContent(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    removeFavoritesGroupContentData.value = it
                }, { showErrorToast(it) })
        )
        return removeFavoritesGroupContentData
    }
}
