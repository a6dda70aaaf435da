/*
 * Fetches the category list for the listening page's tabs through the one-sentence Retrofit API.
 * It posts the response's datas to videoCategoryData on the main thread and sends failures to
 * showErrorPage.
 */
package com.zalravia.longvideo.ui.listening

import androidx.lifecycle.MutableLiveData

import com.zalravia.common.base.mvvm.CommonViewModel
import com.zalravia.library_model.bean.CategoryInfo

import io.reactivex.android.schedulers.AndroidSchedulers

class ListeningStudyViewModel : CommonViewModel() {

    var videoCategoryData = MutableLiveData<CategoryInfo>()

    //聆听页面上部分切换分类Tab列表
    fun requestVideoCategory(params: String): MutableLiveData<CategoryInfo> {
        addDisposable(
            getOneSentenceRetrofitApi().requestVideoCategory(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    videoCategoryData.value = it.datas
                }) {
                    showErrorPage(it)
                }
        )
        // Returns the shared LiveData. The activity observes the field itself, so the return value
        // is not needed to receive results.
        return videoCategoryData
    }
}
