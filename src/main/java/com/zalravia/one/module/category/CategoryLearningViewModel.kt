/*
 * Sends the learning screen's network requests and publishes each response through its own
 * MutableLiveData field. Each request method returns that same field, so callers observe one
 * object per request type across repeated calls. Because every chain switches to the main thread
 * before subscribing, results are mostly written with setValue. Payment follows a chain:
 * requestCreateOrder publishes order data, the pay SDK result reaches alipayHandler as a message,
 * and on success the handler calls requestOrderStatus, whose outcome lands in orderStatusData.
 * Progress-state fields use 1 for in flight, 2 for success and 3 for failure.
 */
package com.zalravia.one.module.category

import android.os.Handler
import android.os.Message
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSONObject
import com.vo.common.base.BaseViewModel
import com.vo.common.bean.BaseResponse
import com.vo.common.bean.CustomInfo
import com.vo.common.bean.OrderInfoDatas
import com.vo.common.bean.PayDatas
import com.vo.common.bean.SubmitAnswerResult
import com.vo.common.network.config.ApiConfig
import com.vo.common.util.HttpRequestUtil
import com.vo.common.util.LogUtil
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.common.util.ToastUtils
import com.zalravia.library_model.bean.ReadFollowTimesInfo
import com.zalravia.library_model.bean.VideoInfo
import com.zalravia.one.bean.AuthResult
import com.zalravia.one.bean.PayResult

import io.reactivex.android.schedulers.AndroidSchedulers

class CategoryLearningViewModel : BaseViewModel() {

    var videoData = MutableLiveData<BaseResponse<VideoInfo>>()
    /**
     * When the server reports that free times are used up, this stays at 1, because that branch
     * sets only freeTimesFinishState.
     */
    var videoRequestState = MutableLiveData<Int>()
    var freeTimesFinishState = MutableLiveData<Boolean>()

    var submitAnswerResult = MutableLiveData<BaseResponse<SubmitAnswerResult>>()
    var submitAnswerState = MutableLiveData<Int>()

    var collectVideoData = MutableLiveData<BaseResponse<Any>>()
    var cancelCollectVideoData = MutableLiveData<BaseResponse<Any>>()

    var submitFeedBackData = MutableLiveData<BaseResponse<String>>()

    var customResult = MutableLiveData<CustomInfo>()
    var submitCustomResult = MutableLiveData<BaseResponse<Any>>()

    /**
     * These are the Message.what codes the handler accepts; a message with any other code is
     * ignored without effect.
     */
    val SDK_PAY_FLAG = 1
    val SDK_AUTH_FLAG = 2
    /**
     * The no-argument Handler binds to the looper of the thread that builds this view model. A
     * sender must put a Map in msg.obj, because the cast only checks the outer type and throws for
     * anything else.
     */
    val alipayHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    @Suppress("UNCHECKED_CAST")
                    val payResult = PayResult(msg.obj as Map<String?, String?>)
                    val resultInfo = payResult.result
                    LogUtil.d("resultInfo:$resultInfo")
                    val resultStatus = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The order id travels in the message's Bundle. Bundle.getLong returns 0
                        // when the key is absent, so the status query would still be sent.
                        val orderId = msg.data.getLong("orderId")
                        val params = JSONObject()
                        params["orderId"] = orderId
                        LogUtil.d("orderId:$orderId")
                        // The query result is not handled here. It reaches observers of
                        // orderStatusData.
                        requestOrderStatus(params)
                    } else {
                        ToastUtils.showShort("支付失败")
                    }
                }
                SDK_AUTH_FLAG -> {
                    @Suppress("UNCHECKED_CAST")
                    val authResult = AuthResult(msg.obj as Map<String?, String?>, true)
                    val resultStatus = authResult.resultStatus
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.resultCode, "200")) {
                        ToastUtils.showShort("授权成功")
                    } else {
                        ToastUtils.showShort("授权失败")
                    }
                }
            }
        }
    }
    var createOrderData = MutableLiveData<OrderInfoDatas>()
    var orderStatusData = MutableLiveData<PayDatas>()
    var readFollowTimesData = MutableLiveData<ReadFollowTimesInfo>()

    // 请求状态：1 请求中，2 成功，3 失败
    fun requestVideo(gid: String, isSilence: Boolean = false): MutableLiveData<BaseResponse<VideoInfo>> {
        val params = HashMap<String, String>()
        params["gid"] = gid
        val mStringRequestParams = RequestParamsUtil.generateStringParams(params)
        videoRequestState.value = 1
        addDisposable(
            getOneSentenceRetrofitApi().requestAlbumVideo(getRequestBodyForJson(mStringRequestParams))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // For example, a reply whose status equals FREE_TIMES_FINISH sets the flag and
                    // ends the request (state 3), so videoData keeps its old value. Any other
                    // status, including errors returned as normal responses, is published as is.
                    if (it.status == ApiConfig.FREE_TIMES_FINISH) {
                        freeTimesFinishState.value = true
                        videoRequestState.value = 3
                    } else {
                        videoData.value = it
                        videoRequestState.value = 2
                    }
                }, {
                    videoRequestState.value = 3
                    if (!isSilence) {
                        showErrorToast(it, "获取合集视频信息失败")
                    }
                })
        )
        return videoData
    }

    /**
     * params must already be a JSON string. getRequestBodyForJson wraps it without building it.
     */
    fun submitAnswer(params: String) : MutableLiveData<BaseResponse<SubmitAnswerResult>> {
        submitAnswerState.value = 1
        addDisposable(
            getOneSentenceRetrofitApi().submitAlbumAnswer(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    submitAnswerResult.value = it
                    submitAnswerState.value = 2
                }, {
                    submitAnswerState.value = 3
                    showErrorToast(it, "提交合集答案失败")
                })
        )
        return submitAnswerResult
    }

    /**
     * There is no progress state here. On failure only a toast is shown and collectVideoData keeps
     * its last value.
     */
    fun collectVideo(params: String): MutableLiveData<BaseResponse<Any>> {
        addDisposable(
            getOneSentenceRetrofitApi().collectVideo(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    collectVideoData.value = it
                }, {
                    showErrorToast(it, "收藏失败")
                })
        )
        return collectVideoData
    }

    /**
     * Works like collectVideo, but posts to a separate field, so observers of the two actions stay
     * independent.
     */
    fun cancelCollectVideo(params: String): MutableLiveData<BaseResponse<Any>> {
        addDisposable(
            getOneSentenceRetrofitApi().cancelCollectVideo(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    cancelCollectVideoData.value = it
                }, {
                    showErrorToast(it, "取消收藏失败")
                })
        )
        return cancelCollectVideoData
    }

    /**
     * On failure the toast is the only signal, so observers of submitFeedBackData get no value for
     * a failed send.
     */
    fun submitFeedBack(params: String): MutableLiveData<BaseResponse<String>> {
        addDisposable(
            getOneSentenceRetrofitApi().submitFeedBack(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    submitFeedBackData.value = it
                }, {
                    showErrorToast(it, "意见反馈失败")
                })
        )
        return submitFeedBackData
    }

    fun requestLearningCustom(params: String) : MutableLiveData<CustomInfo> {
        addDisposable(
            getOneSentenceRetrofitApi().requestCustom(getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Unlike the other methods, this posts asynchronously and publishes only the datas
                // part, so the response status is not visible to observers.
                customResult.postValue(it.datas)
            }, {
                showErrorToast(it, "获取个性定制信息失败")
            })
        )
        return customResult
    }

    fun submitCustom(params: String): MutableLiveData<BaseResponse<Any>> {
        addDisposable(
            getOneSentenceRetrofitApi().submitCustom(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    submitCustomResult.value = it
                }, {
                    showErrorToast(it, "提交个性定制信息失败")
                })
        )
        return submitCustomResult
    }

    /**
     * 请求创建订单的接口
     */
    fun requestCreateOrder(params: String, payType: Int): MutableLiveData<OrderInfoDatas> {
        // The payType argument is stored on the result as text, for example 2 becomes "2". The
        // safe calls skip that step when datas or orderResult is null, and the null datas is still
        // published.
        addDisposable(getLanRenRetrofitApi().getTradeCreate(getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                it.datas?.orderResult?.payType = payType.toString()
                createOrderData.value = it.datas
            }, {
                showErrorToast(it)
            }))
        return createOrderData
    }

    /**
     * 请求查询订单状态的接口
     */
    fun requestOrderStatus(params: JSONObject): MutableLiveData<PayDatas> {
        // Takes a fastjson JSONObject rather than a string, so alipayHandler can build the body
        // directly from the order id.
        addDisposable(getLanRenRetrofitApi().getQueryOrder(HttpRequestUtil.getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                orderStatusData.value = it.datas
            }, {
                showErrorToast(it)
            }))
        return orderStatusData
    }

    /**
     * Only the datas part is published. On failure the generic error toast is shown and
     * readFollowTimesData keeps its old value.
     */
    fun requestReadFollowTimes(params: String): MutableLiveData<ReadFollowTimesInfo> {
        addDisposable(getOneSentenceRetrofitApi().requestReadFollowTimes(getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                readFollowTimesData.value = it.datas
            }, {
                showErrorToast(it)
            }))
        return readFollowTimesData
    }

}
