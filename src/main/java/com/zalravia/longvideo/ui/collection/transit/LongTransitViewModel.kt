/*
 * Requests long-video info through Rx and sends the outcome to the Activity through LiveData:
 * either the video data or a flag that free plays have run out.
 */
package com.zalravia.longvideo.ui.collection.transit

import androidx.lifecycle.MutableLiveData
import com.zalravia.common.base.mvvm.CommonViewModel
import com.zalravia.library_model.bean.VideoInfo
import io.reactivex.android.schedulers.AndroidSchedulers

class LongTransitViewModel : CommonViewModel() {

    var videoData = MutableLiveData<VideoInfo>()

    //视频次数用尽
    var freeTimesFinishState = MutableLiveData<Boolean>()

    // 请求长视频视频
    fun requestVideo(params: String): MutableLiveData<VideoInfo> {
        addDisposable(oneSentenceRetrofitApi.requestLongVideoInfo(getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                // Status "9902" means free plays are exhausted and only sets the flag; any other
                // status publishes datas as the video.
                if (it.status=="9902") {
                    //次数用尽
                    freeTimesFinishState.value = true
                }else {
                 videoData.value = it.datas
                }
            }, {
                showErrorPage(it)
            }))
        // The same LiveData is returned at once, before the response arrives.
        return videoData
    }
}
