/*
 * Holds the state for a custom-learning screen. Each request method sends a JSON string body
 * through a Retrofit API from the base class and switches to the main thread. It then writes the
 * response into its own MutableLiveData field and returns that field so callers can observe it.
 * Failures go to showErrorToast, and the video and answer calls also drive an Int progress field.
 * A Handler receives payment and auth result maps, and a pay status of "9000" triggers
 * requestOrderStatus with the order id from the message data, which fills orderStatusData.
 */
package com.zalravia.one.module.custom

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
import com.zalravia.common.util.ToastUtils
import com.zalravia.library_model.bean.ReadFollowTimesInfo
import com.zalravia.library_model.bean.VideoInfo
import com.zalravia.one.bean.AuthResult
import com.zalravia.one.bean.PayResult
import io.reactivex.android.schedulers.AndroidSchedulers

class CustomLearningViewModel : BaseViewModel() {

    var videoData: MutableLiveData<VideoInfo> = MutableLiveData()


    /**
     * Progress of requestVideo: 1 when a request starts, 2 after data arrives and 3 on error or
     * when the free times are used up.
     */
    var videoRequestState: MutableLiveData<Int> = MutableLiveData()

    // 免费次数用完
    var freeTimesFinishState: MutableLiveData<Boolean> = MutableLiveData()


    /**
     * isSilence only suppresses the error toast, and the state still becomes 3. The returned
     * object is always the videoData field, so every call feeds the same observers.
     */
    fun requestVideo(params: String, isSilence: Boolean = false): MutableLiveData<VideoInfo> {
        videoRequestState.value = 1
        addDisposable(
            oneSentenceRetrofitApi.getNewVideoInfo(getRequestBodyForJson(params))
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribe({
                    // On this status freeTimesFinishState is set to true and the state to 3, so
                    // videoData keeps whatever value it had before.
                    if (it.status == ApiConfig.FREE_TIMES_FINISH) {
                        //显示免费次数用完界面
                        freeTimesFinishState.value = true
                        videoRequestState.value = 3
                    } else {
                        videoData.value = it.datas
                        videoRequestState.value = 2
                    }
                }, {
                    videoRequestState.value = 3
                    if (!isSilence) {
                        showErrorToast(it, "获取视频信息失败")
                    }
                })
        )
        return videoData
    }


    var submitAnswerResult: MutableLiveData<BaseResponse<SubmitAnswerResult>> = MutableLiveData()

    /**
     * Uses the same 1/2/3 progress codes as videoRequestState and is set only by submitAnswer.
     */
    var submitAnswerState: MutableLiveData<Int> = MutableLiveData()

    fun submitAnswer(params: String): MutableLiveData<BaseResponse<SubmitAnswerResult>> {
        submitAnswerState.value = 1
        addDisposable(
            oneSentenceRetrofitApi.submitAnswerV2(getRequestBodyForJson(params))
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribe({
                    // The whole response is stored, status included, not just its datas.
                    submitAnswerResult.value = it
                    submitAnswerState.value = 2
                }, {
                    submitAnswerState.value = 3
                    showErrorToast(it, "提交答案失败")
                })
        )
        return submitAnswerResult
    }


    /**
     * Holds the latest collect response. cancelCollectVideo writes to its own field, so a cancel
     * never shows up here.
     */
    var collectVideoData: MutableLiveData<BaseResponse<Any>> = MutableLiveData()

    fun collectVideo(params: String): MutableLiveData<BaseResponse<Any>> {
        addDisposable(
            oneSentenceRetrofitApi.collectVideo(getRequestBodyForJson(params))
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribe({
                    collectVideoData.value = it
                }, {
                    showErrorToast(it, "收藏失败")
                })
        )
        return collectVideoData
    }

    var cancelCollectVideoData: MutableLiveData<BaseResponse<Any>> = MutableLiveData()

    fun cancelCollectVideo(params: String): MutableLiveData<BaseResponse<Any>> {
        addDisposable(
            oneSentenceRetrofitApi.cancelCollectVideo(getRequestBodyForJson(params))
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribe({
                    cancelCollectVideoData.value = it
                }, {
                    showErrorToast(it, "取消收藏失败")
                })
        )
        return cancelCollectVideoData
    }

    /**
     * Receives the response of submitFeedBack, replaced on each successful call.
     */
    var submitFeedBackData: MutableLiveData<BaseResponse<String>> = MutableLiveData()

    // 意见反馈
    fun submitFeedBack(params: String): MutableLiveData<BaseResponse<String>> {
        addDisposable(
            oneSentenceRetrofitApi.submitFeedBack(getRequestBodyForJson(params))
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribe({
                    submitFeedBackData.value = it
                }, {
                    showErrorToast(it, "意见反馈失败")
                })
        )
        return submitFeedBackData
    }


    var customResult: MutableLiveData<CustomInfo> =
        MutableLiveData()

    /**
     * Reads the saved customisation, which submitCustom writes back. Each of the two has its own
     * LiveData field.
     */
    fun requestLearningCustom(params: String): MutableLiveData<CustomInfo> {
        addDisposable(
            oneSentenceRetrofitApi.requestCustomV2(getRequestBodyForJson(params))
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribe({
                    // postValue queues the update to the main thread instead of setting it at
                    // once. If a second post comes before the first runs, it replaces the first,
                    // so observers see only the latest value.
                    customResult.postValue(it.datas)
                }, {
                    showErrorToast(it, "获取个性定制信息失败")
                })
        )
        return customResult
    }

    /**
     * Holds the full response of submitCustom, not just its datas.
     */
    var submitCustomResult: MutableLiveData<BaseResponse<Any>> = MutableLiveData()

    fun submitCustom(params: String): MutableLiveData<BaseResponse<Any>> {
        addDisposable(
            oneSentenceRetrofitApi.submitCustomV2(getRequestBodyForJson(params))
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribe({
                    submitCustomResult.value = it
                }, {
                    showErrorToast(it, "提交个性定制信息失败")
                })
        )
        return submitCustomResult
    }


    /**
     * Values of Message.what that alipayHandler switches on. Whoever sends a message to it must
     * use these same numbers, and any other value is ignored.
     */
    val SDK_PAY_FLAG = 1
    val SDK_AUTH_FLAG = 2


    /**
     * Built with the no-argument Handler constructor, so it handles messages on the looper of the
     * thread that creates this view model.
     */
    val alipayHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    // msg.obj must be a Map of result strings. Anything else throws
                    // ClassCastException here.
                    val resultMap = msg.obj as Map<String, String>
                    val payResult = PayResult(resultMap)
                    val resultInfo = payResult.result

                    LogUtil.d("resultInfo:" + resultInfo)
                    val resultStatus = payResult.getResultStatus()
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The sender puts the order id in the message Bundle. If the key is
                        // missing, getLong yields 0 and that 0 is sent to the status query.
                        val orderId = msg.data.getLong("orderId")
                        // 支付成功
                        val orderParams = JSONObject()
                        orderParams.put("orderId", orderId)
                        LogUtil.d("orderId:$orderId")
                        // A success status is confirmed by asking the server for the order. The
                        // answer lands in orderStatusData.
                        requestOrderStatus(orderParams)
                    } else {
                        // resultStatus 非9000则视为支付失败
                        ToastUtils.showShort("支付失败")
                    }
                }
                SDK_AUTH_FLAG -> {
                    val resultMap = msg.obj as Map<String, String>
                    // Authorization counts only when both the status and the result code match.
                    val authResult = AuthResult(resultMap, true)
                    val resultStatus = authResult.getResultStatus()

                    // 判断resultStatus 为“9000”且result_code
// 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(
                            authResult.getResultCode(),
                            "200"
                        )
                    ) {
                        ToastUtils.showShort("授权成功")
                    } else {
                        // 其他状态值则为授权失败
                        ToastUtils.showShort("授权失败")
                    }
                }
                else -> {
                }
            }
        }
    }


    var createOrderData: MutableLiveData<OrderInfoDatas> = MutableLiveData()


    /**
     * 创建订单
     */
    fun requestCreateOrder(
        params: String,
        payType: Int
    ): MutableLiveData<OrderInfoDatas> {
        addDisposable(lanRenRetrofitApi.getTradeCreate(getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Stamps the caller's payType onto the order result as a string, so 2 becomes "2".
                // If datas or orderResult is null the safe calls skip this, and datas is still
                // published.
                it.datas?.orderResult?.payType = payType.toString()
                createOrderData.value = it.datas
            }, {
                showErrorToast(it)
            }))
        return createOrderData
    }


    /**
     * Filled by requestOrderStatus, which the pay branch of alipayHandler calls after a successful
     * payment.
     */
    var orderStatusData: MutableLiveData<PayDatas> = MutableLiveData()

    /**
     * 获取订单状态
     */
    fun requestOrderStatus(params: JSONObject): MutableLiveData<PayDatas> {
        // Takes a JSONObject rather than a String, so the body comes from HttpRequestUtil instead
        // of the inherited helper.
        addDisposable(lanRenRetrofitApi.getQueryOrder(HttpRequestUtil.getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                orderStatusData.value = it.datas
            }, {
                showErrorToast(it)
            }))
        return orderStatusData
    }


    var readFollowTimesData: MutableLiveData<ReadFollowTimesInfo> =
        MutableLiveData()

    fun requestReadFollowTimes(params: String): MutableLiveData<ReadFollowTimesInfo> {
        addDisposable(oneSentenceRetrofitApi.requestReadFollowTimes(getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Publishes only datas, so the response status is not kept.
                readFollowTimesData.value = it.datas
            }, {
                showErrorToast(it)
            }))
        return readFollowTimesData
    }

}
