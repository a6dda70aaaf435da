/*
 * Holds the payment and token state behind a web page: it creates trade orders, queries order
 * status and refreshes the access token through lanRenRetrofitApi, and publishes each result into
 * its own MutableLiveData. Payment and authorization results arrive as Messages on mHandler, keyed
 * by SDK_PAY_FLAG or SDK_AUTH_FLAG, with the result map in msg.obj and, for payments, an orderId
 * in the message's data bundle. A successful payment starts requestOrderStatus, so orderStatusData
 * is filled after aliPayState. Each request method returns the same shared LiveData on every call,
 * so callers observe one stream and not one per request.
 */
package com.zalravia.one.module.web

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSONObject
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.vo.common.base.BaseViewModel
import com.vo.common.bean.OrderInfoDatas
import com.vo.common.bean.PayDatas
import com.vo.common.bean.RefreshTokenDatas
import com.vo.common.util.HttpRequestUtil
import com.vo.common.util.LogUtil
import com.zalravia.common.persistence.XKeyValue
import com.zalravia.common.util.ToastUtils
import com.zalravia.one.bean.AuthResult
import com.zalravia.one.bean.PayResult

import io.reactivex.android.schedulers.AndroidSchedulers

@SuppressLint("CheckResult")
class WebViewModel : BaseViewModel() {
    var createOrderData = MutableLiveData<OrderInfoDatas>()
    var orderStatusData = MutableLiveData<PayDatas>()
    /**
     * Becomes 1 after a payment status of "9000" and 2 after any failed payment, failed
     * authorization or unrecognised message.
     */
    var aliPayState = MutableLiveData<Int?>()

    var requestToken= MutableLiveData<RefreshTokenDatas?>()

    val SDK_PAY_FLAG = 1
    val SDK_AUTH_FLAG = 2

    @SuppressLint("HandlerLeak")
    val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    // msg.obj must be a Map or this cast throws, and the sender must also put the
                    // orderId in the data bundle.
                    val payResult = PayResult(msg.obj as Map<String, String>)
                    val resultInfo = payResult.result
                    LogUtil.d("resultInfo:$resultInfo")
                    val resultStatus = payResult.resultStatus
                    // 判断resultStatus 为9000即支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Bundle.getLong gives 0 when no orderId was put in the message data.
                        val orderId = msg.data.getLong("orderId")
                        val params: JSONObject = JSONObject()
                        params.put("orderId", orderId)
                        LogUtil.d("orderId:$orderId")

                        //支付成功查询订单是否成功
                        requestOrderStatus(params)
                        aliPayState.value = 1   //支付成功
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        aliPayState.value = 2   //失败支付

                        ToastUtils.showShort("支付失败")
                    }
                }

                SDK_AUTH_FLAG -> {
                    val authResult = AuthResult(msg.obj as Map<String, String>, true)
                    val resultStatus = authResult.resultStatus
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.resultCode, "200")) {
                        ToastUtils.showShort("授权成功")
                    } else {
                        // 其他状态值则为授权失败
                        ToastUtils.showShort("授权失败")
                        aliPayState.value = 2   //失败支付
                    }
                }

                else -> {
                    aliPayState.value = 2   //失败支付
                }
            }
        }
    }

    fun requestCreateOrder(params: JSONObject): MutableLiveData<OrderInfoDatas> {
        // On error only a toast appears and createOrderData keeps its earlier value.
        lanRenRetrofitApi.getTradeCreate(HttpRequestUtil.getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ orderInfoResp ->

                orderInfoResp.datas?.orderResult?.payType = params.getString("payType")

                createOrderData.value = orderInfoResp.datas
            }) { throwable -> showErrorToast(throwable,"创建订单失败") }
            .also { addDisposable(it) }

        return createOrderData
    }

    //获取订单状态信息
    fun requestOrderStatus(params: JSONObject): MutableLiveData<PayDatas> {
        // Also called from mHandler after a payment succeeds; on error orderStatusData is left
        // unchanged and only a toast appears.
        lanRenRetrofitApi.getQueryOrder(HttpRequestUtil.getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ baseResponse ->
                orderStatusData.value = baseResponse.datas
            }) { e ->
                showErrorToast(e, "查询订单失败")
            }
            .also { addDisposable(it) }
        return orderStatusData
    }


    /**
     * When jsCallBack is given, it receives the new access token on success, or the string
     * net_error when the response carries no token or the request fails.
     */
    fun requestToken(jsCallBack: CallBackFunction? = null): MutableLiveData<RefreshTokenDatas?> {

        val refreshTokenBody = JSONObject()
        refreshTokenBody.put("refreshToken" , XKeyValue.getString("refresh_token"))

        // When the request fails, requestToken hears nothing and jsCallBack gets net_error.
        lanRenRetrofitApi.refreshTokenDatas(HttpRequestUtil.getRequestBodyForJson(refreshTokenBody))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ refreshTokenResp ->

                var accessToken : String? = ""

                if (refreshTokenResp.datas != null&&refreshTokenResp.datas?.accessToken != null) {
                    XKeyValue.putString("access_token", refreshTokenResp.datas?.accessToken!!)
                    // postValue queues the update for the main thread, unlike the setValue calls
                    // used elsewhere in this class.
                    requestToken.postValue(refreshTokenResp.datas)
                    accessToken = refreshTokenResp.datas?.accessToken

                    jsCallBack?.onCallBack(accessToken)

                }else {
                    accessToken = "net_error"
                    jsCallBack?.onCallBack(accessToken)
                }

            }) { throwable -> jsCallBack?.onCallBack("net_error") }
            .also { addDisposable(it) }
        return requestToken
    }
}
