/*
 * Fetches the two data sets the study screen shows and publishes them through LiveData fields that
 * the activity observes. Each request is tracked through addDisposable and delivers on the main
 * thread, so assigning value directly is allowed. The two requests differ in failure handling: a
 * failed daily update shows a toast, while a failed category request goes to showErrorPage. Each
 * method returns the same field that callers may already hold.
 */
package com.zalravia.longvideo.ui.video

import androidx.lifecycle.MutableLiveData
import com.zalravia.common.base.mvvm.CommonViewModel
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.library_model.bean.CategoryInfo
import com.zalravia.library_model.bean.DailyLongVideoInfo
import io.reactivex.android.schedulers.AndroidSchedulers

class VideoStudyViewModel : CommonViewModel() {

    /**
     * 今日更新
     */
    var dailyLongVideoData: MutableLiveData<DailyLongVideoInfo> = MutableLiveData()

    /**
     * TabBar 分类列表
     */
    var videoCategoryData: MutableLiveData<CategoryInfo> = MutableLiveData()

    /**
     * 获取今日更新
     */
    fun requestDailyLongVideo(): MutableLiveData<DailyLongVideoInfo> {
        addDisposable(
            oneSentenceRetrofitApi.requestDailyLongVideo(
                getRequestBodyForJson(
                    RequestParamsUtil.generateStringParams(HashMap())
                )
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        dailyLongVideoData.value = it.datas
                    }, {
                        // A failed daily fetch leaves dailyLongVideoData unchanged, so the grid
                        // keeps whatever it already showed.
                        showErrorToast(it, "获取今日更新失败")
                    }
                )
        )
        return dailyLongVideoData
    }

    /**
     * 获取分类列表
     */
    fun requestVideoCategory(params: String): MutableLiveData<CategoryInfo> {
        addDisposable(
            oneSentenceRetrofitApi.requestLongVideoCategory(
                getRequestBodyForJson(params)
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        videoCategoryData.value = it.datas
                    }, {
                        showErrorPage(it)
                    }
                )
        )
        return videoCategoryData
    }
}
