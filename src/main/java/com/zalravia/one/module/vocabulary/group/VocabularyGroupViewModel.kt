/*
 * Wraps three network calls for vocabulary groups (list, edit and remove), each feeding its own
 * LiveData that the activity observes. Every method turns the parameter string into a JSON request
 * body, moves the result to the main thread and registers the subscription with addDisposable.
 * Only a successful call sets a value. A failed list load shows the error page, while a failed
 * edit or removal shows a toast and leaves its LiveData untouched.
 */
package com.zalravia.one.module.vocabulary.group

import androidx.lifecycle.MutableLiveData
import com.vo.common.base.BaseViewModel
import com.vo.common.bean.BaseResponse
import com.vo.common.bean.FavoritesGroupListInfo
import io.reactivex.android.schedulers.AndroidSchedulers

class VocabularyGroupViewModel : BaseViewModel() {

    var favoritesGroupList = MutableLiveData<BaseResponse<FavoritesGroupListInfo>>()
    var editFavoritesGroupData = MutableLiveData<BaseResponse<Any?>>()
    var removeFavoritesGroupData = MutableLiveData<BaseResponse<Any?>>()

    //获取生词本分组列表
    fun requestFavoritesGroupList(params: String) = favoritesGroupList.apply {
        val requestBody = getRequestBodyForJson(params)
        addDisposable(oneSentenceRetrofitApi.requestFavoritesGroupList(requestBody).observeOn(AndroidSchedulers.mainThread()).
            subscribe({
                // Delivered on the main thread through observeOn, which setValue requires.
                favoritesGroupList.value = it
            }, {
                showErrorPage(it)
            })
        )
    }

    //编辑生词本分组
    fun editFavoritesGroup(params: String): MutableLiveData<BaseResponse<Any?>> {
        val requestBody = getRequestBodyForJson(params)
        return editFavoritesGroupData.apply {
            addDisposable(oneSentenceRetrofitApi.editFavoritesGroup(requestBody).observeOn(AndroidSchedulers.mainThread()).
                subscribe({
                    editFavoritesGroupData.value = it
                }, {
                    // No value is posted here, so the activity's success handler, which fetches
                    // the list again, does not run.
                    showErrorToast(it)
                })
            )
        }
    }

    //删除生词本分组
    fun removeFavoritesGroup(params: String): MutableLiveData<BaseResponse<Any?>> {
        val requestBody = getRequestBodyForJson(params)
        return removeFavoritesGroupData.apply {
            addDisposable(oneSentenceRetrofitApi.removeFavoritesGroup(requestBody).observeOn(AndroidSchedulers.mainThread()).
            subscribe({
                removeFavoritesGroupData.value = it
            }, {
                showErrorToast(it)
            })
            )
        }
    }
}
