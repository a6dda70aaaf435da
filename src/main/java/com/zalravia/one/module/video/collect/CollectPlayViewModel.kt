/*
 * Sends collect, cancel-collect and read-follow-times requests for a video as JSON bodies through
 * the shared Retrofit API, and publishes each result on its own LiveData. Every method returns its
 * LiveData at once, before the response arrives, so callers observe it. Results are set on the
 * main thread, and a failed request shows a toast and leaves the LiveData unchanged.
 */
package com.zalravia.one.module.video.collect

import androidx.lifecycle.MutableLiveData

import com.vo.common.base.BaseViewModel
import com.vo.common.bean.BaseResponse
import com.zalravia.library_model.bean.ReadFollowTimesInfo

import io.reactivex.android.schedulers.AndroidSchedulers

class CollectPlayViewModel : BaseViewModel() {


    /**
     * One instance lasts for the view model's life, so every collectVideo call posts into it and
     * an observer added on the first call also receives later results.
     */
    var collectVideoData: MutableLiveData<BaseResponse<Any>> = MutableLiveData();

    fun collectVideo(params: String): MutableLiveData<BaseResponse<Any>> {
        addDisposable(
            getOneSentenceRetrofitApi().collectVideo(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    collectVideoData.value = response
                }) { e ->
                    showErrorToast(e,"收藏失败")
                }
        );
        return collectVideoData;
    }


    var cancelCollectVideoData: MutableLiveData<BaseResponse<Any>> = MutableLiveData();

    fun cancelCollectVideo(params: String): MutableLiveData<BaseResponse<Any>> {
        addDisposable(
            getOneSentenceRetrofitApi().cancelCollectVideo(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    cancelCollectVideoData.value = response
                }) { e ->
                    showErrorToast(e,"取消收藏失败")
                }
        );
        return cancelCollectVideoData;
    }


    var readFollowTimesData: MutableLiveData<ReadFollowTimesInfo> = MutableLiveData();

    /**
     * Unlike the two calls above, only the datas part of the response is stored, so observers get
     * a ReadFollowTimesInfo rather than the wrapping BaseResponse.
     */
    fun requestReadFollowTimes(params: String): MutableLiveData<ReadFollowTimesInfo> {
        addDisposable(getOneSentenceRetrofitApi().requestReadFollowTimes(getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                readFollowTimesData.value = response.datas;
            }) { e ->
                showErrorToast(e)
            });
        return readFollowTimesData;
    }


}
