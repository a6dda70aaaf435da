/*
 * Loads a long-video detail by lid, then fetches and parses its subtitle file before publishing
 * either result. It also reports study progress and free-use counts. The detail path runs
 * getDetail, then a status check, then parseSrtByUrl, then the LrcUtils callback, which fills
 * srtBean and then videoInfo. Every request observes on the main thread, so LiveData is set with
 * value rather than postValue. Each subscription goes through addDisposable so it is tied to the
 * ViewModel's lifetime.
 */
package com.zalravia.longvideo.ui.collection

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSONObject
import com.apkfuns.logutils.LogUtils
import com.zalravia.common.base.mvvm.CommonViewModel
import com.zalravia.common.bean.LrcBean
import com.zalravia.common.http.HttpRequestUtil
import com.zalravia.common.util.LrcUtils
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.library_model.base.CommonResponse
import com.zalravia.library_model.bean.CollectionNewVideoBean
import com.zalravia.library_model.bean.ReportTimesInfo
import com.vo.common.bean.SubmitAnswerResult

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.HashMap

class CollectionNewVm : CommonViewModel() {
    var videoInfo = MutableLiveData<CollectionNewVideoBean>()
    var srtBean = MutableLiveData<LrcBean>()

    var reportTimesInfo = MutableLiveData<ReportTimesInfo>()
    var freeTimesFinishState = MutableLiveData<Boolean>()

    fun getDetail(lid: String) {
        var videoInfoDisposable = getOneSentenceRetrofitApi()
            .requestLongNewVideoDetail(HttpRequestUtil.getRequestBodyForJson(JSONObject().apply {
                put("lid", lid)
            })).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                if (data.status == "9902") {
                    // 当前剩余次数为 0
                    freeTimesFinishState.value = true
                } else {
                    // Any status other than the exhausted one reaches here, even if datas is null;
                    // parseSrtByUrl copes with null through safe calls.
                    parseSrtByUrl(data.datas)
                }
            }, { e ->
                LogUtils.e(e)
                showErrorToast(e, "获取详情失败")
            })
        addDisposable(videoInfoDisposable)
    }

    private fun parseSrtByUrl(videoBean: CollectionNewVideoBean?) {
        // The cache key is the text of the URL's hash code. A null bean or URL gives the key
        // "null" and a null URL.
        LrcUtils.getLrcBean(true, videoBean?.srtUrl?.hashCode().toString(),
            videoBean?.srtUrl, object : LrcUtils.OnLrcBeanLoadListener {
                override fun onLoadLrcSuccess(lrcBean: LrcBean) {
                    // srtBean is set before videoInfo, so an observer reacting to videoInfo can
                    // already read the parsed subtitle.
                    srtBean.value = lrcBean
                    videoInfo.value = videoBean
                    LogUtils.i(lrcBean)
                }

                // On failure srtBean stays unset and the video is still published, to play
                // without subtitles; a reply without a video (datas null) publishes nothing.
                override fun onLoadLrcFailure() {
                    LogUtils.i("onLoadLrcFailure")
                    videoBean?.let { videoInfo.value = it }
                }

            })

    }

    var submitAnswerResult = MutableLiveData<CommonResponse<SubmitAnswerResult>>()
    /**
     * Every call writes into and returns the same submitAnswerResult instance, so a later response
     * replaces an earlier one.
     */
    fun reportStudyProgress(lid: String?, vid: Int?): MutableLiveData<CommonResponse<SubmitAnswerResult>> {
        var submitAnswerDisposable = getOneSentenceRetrofitApi()
            .submitLongVideoAnswer(HttpRequestUtil.getRequestBodyForJson(JSONObject().apply {
                put("lid", lid)
                put("vid", vid)
                // videoType is always sent as 1.
                put("videoType", 1)
            })).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                submitAnswerResult.value = data
            }, { e -> showErrorToast(e, "提交答案失败") })
        addDisposable(submitAnswerDisposable)
        return submitAnswerResult
    }

    /**
     * 免费学习上报接口
     */
    fun reportTimes(): MutableLiveData<ReportTimesInfo> {
        var reportTimesDisposable = getOneSentenceRetrofitApi()
            .reportTimes(getRequestBodyForJson(RequestParamsUtil.generateStringParams(HashMap())))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                reportTimesInfo.value = data.datas
            }, { e -> showErrorToast(e, "上报次数失败") })
        addDisposable(reportTimesDisposable)
        // Returns the shared reportTimesInfo, not a new LiveData for this call.
        return reportTimesInfo
    }

}
