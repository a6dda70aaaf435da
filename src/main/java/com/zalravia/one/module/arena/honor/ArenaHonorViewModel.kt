/*
 * Drives an arena screen's matchmaking and the payment flow that goes with it, exposing each
 * server reply as LiveData that the view observes. Match start, result polling, cancellation and
 * arena info each post a JSON string through the same API and publish on the main thread, with
 * matchState and cancelMatchState posting 1, 2 or 3 around the calls. Payment starts with
 * requestCreateOrder. The result of the payment SDK then comes back as a Message to alipayHandler.
 * Only a success status there triggers requestOrderStatus, whose answer lands in orderStatusData.
 */
package com.zalravia.one.module.arena.honor

import android.os.Handler
import android.os.Message
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSONObject
import com.vo.common.base.BaseViewModel
import com.vo.common.bean.ArenaInfo
import com.vo.common.bean.ArenaMatchResult
import com.vo.common.bean.BaseResponse
import com.vo.common.bean.OrderInfoDatas
import com.vo.common.bean.PayDatas
import com.vo.common.util.HttpRequestUtil
import com.vo.common.util.LogUtil
import com.zalravia.common.util.ToastUtils
import com.zalravia.one.bean.AuthResult
import com.zalravia.one.bean.PayResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import okhttp3.RequestBody

class ArenaHonorViewModel : BaseViewModel() {
    var startMatchData = MutableLiveData<BaseResponse<Any>>()
    var matchResult = MutableLiveData<BaseResponse<ArenaMatchResult>>()
    var matchState = MutableLiveData<Int>() // 1匹配中 2匹配完成 3匹配失败
    /**
     * Only decides whether queryArenaMatchResult shows its error toast; state 3 is posted to
     * matchState either way.
     */
    var isShowMatchError = true

    var cancelMatchData = MutableLiveData<BaseResponse<Any>>()
    var cancelMatchState = MutableLiveData<Int>() // 1取消中 2取消完成 3取消失败

    var arenaInfo = MutableLiveData<ArenaInfo>()

    /**
     * These are compared with msg.what to tell a pay result from an auth result. The sender of the
     * Message must use the same values.
     */
    val SDK_PAY_FLAG = 1
    val SDK_AUTH_FLAG = 2

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates this ViewModel. Senders must put a Map<String, String> in obj, and a pay message
     * must also carry a long "orderId" in its data Bundle.
     */
    val alipayHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == SDK_PAY_FLAG) {
                val obj: Map<String, String> = msg.obj as Map<String, String>
                val payResult = PayResult(obj)
                    
                // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    
                val resultInfo: String? = payResult.result // 同步返回需要验证的信息
                LogUtil.d("resultInfo:$resultInfo")
                val resultStatus: String? = payResult.resultStatus
                if (TextUtils.equals(resultStatus, "9000")) {
                    //支付成功
                    val orderId = msg.data.getLong("orderId")
                    var jObject = JSONObject()
                    jObject.put("orderId", orderId)
                    LogUtil.d("orderId:$orderId")
                    requestOrderStatus(jObject)
                } else {
                    // 判断resultStatus 为非9000则代表可能支付失败
                    // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                    ToastUtils.showShort("支付失败")
                }
            } else if (msg.what == SDK_AUTH_FLAG) {
                val obj: Map<String, String> = msg.obj as Map<String, String>
                // Both branches only show a toast; no LiveData is changed by an auth result.
                val authResult = AuthResult(obj, true)
                val resultStatus: String? = authResult.resultStatus
                // 判断resultStatus 为“9000”且result_code
                // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(
                        authResult.resultCode, "200"
                    )
                ) {
                    ToastUtils.showShort("授权成功")
                } else {
                    // 其他状态值则为授权失败
                    ToastUtils.showShort("授权失败")
                }
            }
        }
    }

    /**创建订单 */
    var createOrderData: MutableLiveData<OrderInfoDatas> = MutableLiveData()


    /**订单支付状态查询 */
    var orderStatusData: MutableLiveData<PayDatas> = MutableLiveData()

    /**
     * Every call returns the same startMatchData instance, so the view can observe it once and
     * reuse it for later calls. On failure only a toast is shown and the LiveData keeps its
     * previous value.
     */
    fun startArenaMatch(params: String): MutableLiveData<BaseResponse<Any>> {
        val requestBody: RequestBody = getRequestBodyForJson(params)
        val disposable =
            getOneSentenceRetrofitApi().startArenaMatch(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { res: BaseResponse<Any> ->
                    startMatchData.value = res
                }, Consumer { t: Throwable? ->
                    showErrorToast(t!!, "竞技场匹配失败")
                })
        addDisposable(disposable)
        return startMatchData
    }


    fun queryArenaMatchResult(params: String): MutableLiveData<BaseResponse<ArenaMatchResult>> {
        // postValue called from the main thread keeps only the last value posted before the loop
        // runs. Observers may therefore never see 1 if the reply arrives first.
        matchState.postValue(1)
        val requestBody: RequestBody = getRequestBodyForJson(params)
        val disposable =
            getOneSentenceRetrofitApi().queryArenaMatchResult(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { res: BaseResponse<ArenaMatchResult> ->
                    matchState.postValue(2)
                    matchResult.value = res
                }, Consumer { t: Throwable? ->
                    matchState.postValue(3)
                    if (isShowMatchError) {
                        showErrorToast(t!!, "获取匹配结果失败")
                    }
                })
        addDisposable(disposable)
        return matchResult
    }


    fun cancelArenaMatch(params: String): MutableLiveData<BaseResponse<Any>> {
        // Follows the same 1/2/3 pattern as matchState, with the same ordering between the posted
        // state and the synchronously set cancelMatchData.
        cancelMatchState.postValue(1)
        val requestBody: RequestBody = getRequestBodyForJson(params)
        val disposable =
            getOneSentenceRetrofitApi().cancelArenaMatch(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { res: BaseResponse<Any> ->
                    cancelMatchState.postValue(2)
                    cancelMatchData.value = res
                }, Consumer { t: Throwable? ->
                    cancelMatchState.postValue(3)
                    showErrorToast(t!!, "取消匹配失败")
                })
        addDisposable(disposable)
        return cancelMatchData
    }


    fun requestArenaInfo(params: String): MutableLiveData<ArenaInfo> {
        val requestBody: RequestBody = getRequestBodyForJson(params)
        val disposable =
            getOneSentenceRetrofitApi().requestArenaInfo(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { res: BaseResponse<ArenaInfo> ->
                    arenaInfo.value = res.datas
                }, Consumer { t: Throwable? ->
                    showErrorToast(t!!, "竞技场信息获取失败")
                })
        addDisposable(disposable)
        return arenaInfo
    }


    /**
     * Copies payType into the order as a string, for example 2 becomes "2", so the observer of
     * createOrderData knows which payment path to launch. If datas or orderResult is null, the
     * safe calls skip this copy and the value is still published.
     */
    fun requestCreateOrder(params: String, payType: Int): MutableLiveData<OrderInfoDatas> {
        val requestBody = getRequestBodyForJson(params)
        val disposable = getLanRenRetrofitApi().getTradeCreate(requestBody)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(io.reactivex.functions.Consumer { res: BaseResponse<OrderInfoDatas> ->
                res.datas?.orderResult?.payType = payType.toString()
                createOrderData.value = res.datas
            }, io.reactivex.functions.Consumer {
                showErrorToast(it!!)
            })
        addDisposable(disposable)
        return createOrderData
    }


    /**查询支付状态 */
    fun requestOrderStatus(params: JSONObject): MutableLiveData<PayDatas> {
        // Takes a JSONObject, which is what alipayHandler builds, and converts it with
        // HttpRequestUtil instead of the String-based helper the other requests use.
        val requestBody = HttpRequestUtil.getRequestBodyForJson(params)
        val disposable = getLanRenRetrofitApi().getQueryOrder(requestBody)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(io.reactivex.functions.Consumer {
                orderStatusData.value = it.datas
            }, io.reactivex.functions.Consumer { throwable ->
                showErrorToast(throwable!!)
            })
        addDisposable(disposable)
        return orderStatusData
    }
}
