/*
 * Wraps three network calls for the arena review page, and each publishes its response to its own
 * LiveData that the activity observes. Every call goes through getOneSentenceRetrofitApi with a
 * JSON body and switches to the main thread before setting the value. Each is registered with
 * addDisposable. A failure only shows a toast, so the LiveData keeps its old value and observers
 * are not notified.
 */
package com.zalravia.one.module.arena.review

import androidx.lifecycle.MutableLiveData
import com.vo.common.base.BaseViewModel
import com.vo.common.bean.BaseResponse
import com.vo.common.bean.CollectVideoInfo
import io.reactivex.android.schedulers.AndroidSchedulers

class ArenaReviewViewModel : BaseViewModel(){
    /**
     * Set only when the request succeeds. requestArenaReview returns this same instance, so
     * observing the field or the return value is equivalent.
     */
    var reviewInfo = MutableLiveData<BaseResponse<ArrayList<CollectVideoInfo>>>()
    fun requestArenaReview(params: String): MutableLiveData<BaseResponse<ArrayList<CollectVideoInfo>>>{
        addDisposable(
            getOneSentenceRetrofitApi()
                .requestV2ArenaReview(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Runs on the main thread because of observeOn, which allows a direct value
                    // assignment instead of postValue.
                    reviewInfo.value = it
                }, {
                    showErrorToast(
                        it,
                        "获取竞技场回顾信息失败"
                    )
                })
        )
        return reviewInfo
    }

    /**
     * The activity reads only isSuccess from this response, so the body is typed as Any.
     */
    var collectVideoData = MutableLiveData<BaseResponse<Any>>()
    fun collectVideo(params: String): MutableLiveData<BaseResponse<Any>> {
        addDisposable(
            getOneSentenceRetrofitApi()
                .collectVideo(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    collectVideoData.value = it
                }, {
                    showErrorToast(
                        it,
                        "收藏失败"
                    )
                })
        )
        return collectVideoData
    }


    var cancelCollectVideoData = MutableLiveData<BaseResponse<Any>>()
    /**
     * Follows the same flow as collectVideo against the cancel endpoint, with its own failure
     * message.
     */
    fun cancelCollectVideo(params: String): MutableLiveData<BaseResponse<Any>> {
        addDisposable(
            getOneSentenceRetrofitApi()
                .cancelCollectVideo(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    cancelCollectVideoData.value = it
                }, {
                    showErrorToast(
                        it,
                        "取消收藏失败"
                    )
                })
        )
        return cancelCollectVideoData
    }
}
