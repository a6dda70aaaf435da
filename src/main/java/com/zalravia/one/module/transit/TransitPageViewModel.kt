/*
 * Requests a single video record and publishes the outcome to the transit page through LiveData,
 * either as video data or as a free-quota signal, and sends failures to the base error handling.
 */
package com.zalravia.one.module.transit

import androidx.lifecycle.MutableLiveData
import com.vo.common.base.BaseViewModel
import com.vo.common.network.config.ApiConfig
import com.zalravia.library_model.bean.VideoInfo
import io.reactivex.android.schedulers.AndroidSchedulers

class TransitPageViewModel : BaseViewModel() {

    // 视频数据
    var videoData: MutableLiveData<VideoInfo> = MutableLiveData()
    // 免费次数用完状态
    var freeTimesFinishState: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * 请求视频数据
     */
    fun requestVideo(params: String): MutableLiveData<VideoInfo> {
        addDisposable(
            getOneSentenceRetrofitApi().getNewVideoInfo(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // When the quota is used up, only the flag is set and videoData gets no value.
                    if (it.status == ApiConfig.FREE_TIMES_FINISH) {
                        freeTimesFinishState.value = true
                    } else {
                        videoData.value = it.datas
                    }
                }, {
                    showErrorPage(it)
                })
        )
        // Returns at once, before the response arrives; the value is filled in later on the main
        // thread.
        return videoData
    }
}
