/*
 * Wraps three API calls: a recently played page, collect and cancel collect. Each call turns a
 * params string into a JSON body, switches to the main thread and posts its result into its own
 * LiveData, which RecentlyActivity observes. A failed page load goes to the error page, while
 * failed collect calls only show a toast. Every subscription is passed to addDisposable, and each
 * method returns its shared LiveData field.
 */
package com.zalravia.one.module.recently

import androidx.lifecycle.MutableLiveData
import com.vo.common.base.BaseViewModel
import com.vo.common.bean.BaseResponse
import com.vo.common.bean.QueryVideoResult
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 最近播放页数据
 */
class RecentlyViewModel : BaseViewModel() {

    // 最近播放结果
    var recentlyPlayedData = MutableLiveData<QueryVideoResult>()

    // 收藏结果
    var collectVideoData = MutableLiveData<BaseResponse<Any>>()

    // 取消收藏结果
    var cancelCollectVideoData = MutableLiveData<BaseResponse<Any>>()

    /**
     * 最近播放
     */
    fun requestRecentlyPlayed(params: String): MutableLiveData<QueryVideoResult> {
        addDisposable(
            oneSentenceRetrofitApi.requestRecentlyPlayed(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Only the datas payload is posted. The activity reads its pageNum to
                        // choose between replacing and appending.
                        recentlyPlayedData.value = it.datas
                    },
                    {
                        // A failed page load is routed to the error page, which the activity shows
                        // with a retry that reloads page 1.
                        showErrorPage(it)
                    }
                )
        )
        return recentlyPlayedData
    }

    /**
     * 收藏
     */
    fun collectVideo(params: String): MutableLiveData<BaseResponse<Any>> {
        addDisposable(
            oneSentenceRetrofitApi.collectVideo(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // The whole response is posted so the activity can check isSuccess before
                        // flipping the row's flag.
                        collectVideoData.value = it
                    },
                    {
                        showErrorToast(it)
                    }
                )
        )
        return collectVideoData
    }

    /**
     * 取消收藏
     */
    fun cancelCollectVideo(params: String): MutableLiveData<BaseResponse<Any>> {
        addDisposable(
            oneSentenceRetrofitApi.cancelCollectVideo(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        cancelCollectVideoData.value = it
                    },
                    {
                        // Failures only show a toast and post nothing, so the row keeps its
                        // current isstored flag.
                        showErrorToast(it)
                    }
                )
        )
        return cancelCollectVideoData
    }

}
