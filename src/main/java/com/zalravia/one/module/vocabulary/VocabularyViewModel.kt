/*
 * Loads a word list and a list of favorites groups, and moves or removes favorites content, each
 * by posting a JSON string to the shared Retrofit API. Results are set on the main thread into
 * LiveData fields that live as long as the view model. Each method returns its field before the
 * request completes. Load and move failures show an error page, while removal shows a toast
 * instead.
 */
package com.zalravia.one.module.vocabulary

import androidx.lifecycle.MutableLiveData

import com.vo.common.base.BaseViewModel
import com.vo.common.bean.BaseResponse
import com.vo.common.bean.FavoritesGroupListInfo
import com.vo.common.bean.QueryWordResult

import io.reactivex.android.schedulers.AndroidSchedulers

class VocabularyViewModel : BaseViewModel() {

    /**
     * Holds only the datas part of the word query response, and an error leaves the last value in
     * place.
     */
    var queryWordData: MutableLiveData<QueryWordResult> = MutableLiveData();

    /**
     * 查询单词本列表
     */
    fun queryWordList(params: String): MutableLiveData<QueryWordResult> {
        addDisposable(
            getOneSentenceRetrofitApi().queryWordList(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    queryWordData.value = response.datas
                }) { e ->
                    showErrorPage(e);
                }
        );
        // The returned field still holds the previous result, or nothing on the first call, until
        // the response arrives.
        return queryWordData;
    }

    var favoritesGroupList: MutableLiveData<BaseResponse<FavoritesGroupListInfo>> =
        MutableLiveData();

    /**
     * 获取收藏夹列表
     */
    fun requestFavoritesGroupList(params: String): MutableLiveData<BaseResponse<FavoritesGroupListInfo>> {
        // Unlike queryWordList, the whole BaseResponse is stored here, so observers receive the
        // wrapper and not just the group info.
        addDisposable(
            getOneSentenceRetrofitApi().requestFavoritesGroupList(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    favoritesGroupList.value = response;
                }) { e ->
                    showErrorPage(e)
                }
        );
        return favoritesGroupList;
    }


    var moveToFavoritesGroupData: MutableLiveData<BaseResponse<Any>> = MutableLiveData();

    /**
     * 移动到其它收藏夹
     */
    fun moveToFavoritesGroup(params: String): MutableLiveData<BaseResponse<Any>> {
        addDisposable(
            getOneSentenceRetrofitApi().moveToFavoritesGroup(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    moveToFavoritesGroupData.value = response;
                }) { e ->
                    showErrorPage(e)
                }
        );
        return moveToFavoritesGroupData;
    }


    var removeFavoritesGroupContentData: MutableLiveData<BaseResponse<Any>> =
        MutableLiveData();

    /**
     * 移出收藏夹
     */
    fun removeFavoritesGroupContent(params: String): MutableLiveData<BaseResponse<Any>> {
        // A failed removal shows a toast, not the error page used by the other three calls in this
        // view model.
        addDisposable(
            getOneSentenceRetrofitApi().removeFavoritesGroupContent(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    removeFavoritesGroupContentData.value = response;
                }) { e ->
                    showErrorToast(e)
                }
        );
        return removeFavoritesGroupContentData;
    }
}
