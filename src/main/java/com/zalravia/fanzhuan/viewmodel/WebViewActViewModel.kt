/*
 * Backs a web-view screen's payment and image-upload flows by filling three LiveData holders that
 * the screen observes. Order creation and order-status requests go through flipRetrofitApi, are
 * delivered on the main thread and set their holder directly, while uploads finish on a background
 * scheduler and use postValue. mHandler takes payment and authorisation SDK results as Messages. A
 * successful payment result starts requestOrderStatus with the orderId read from the message's
 * Bundle, so whoever sends the message must put orderId there. Every subscription is registered
 * through addDisposable.
 */
package com.zalravia.fanzhuan.viewmodel

import android.os.Handler
import android.os.Message
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSONObject
import com.zalravia.common.base.mvvm.CommonViewModel
import com.zalravia.common.factory.EventBusFactoty
import com.zalravia.common.factory.FlipFileUpLoadFactory
import com.zalravia.common.http.HttpRequestUtil
import com.zalravia.common.util.LogUtil
import com.zalravia.fanzhuan.util.alipay.AuthResult
import com.zalravia.fanzhuan.util.alipay.PayResult
import com.vo.common.bean.OrderInfoDatas
import com.vo.common.bean.PayDatas
import com.zalravia.library_model.bean.UpLoadFileDatas
import com.zalravia.library_model.eventbus.EventPayStatus

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

class WebViewActViewModel : CommonViewModel() {
  /** 订单信息 */
  var requestCreatOrder: MutableLiveData<OrderInfoDatas> = MutableLiveData()

  /** 订单状态 */
  var requestOrderStatus: MutableLiveData<PayDatas> = MutableLiveData()

  /** 图片上传结果LiveData*/
  var requestImageLiveData: MutableLiveData<UpLoadFileDatas> = MutableLiveData()






  /**
   * @descript 创建订单请求
   */
  fun requestCreatOrder(params: JSONObject): MutableLiveData<OrderInfoDatas> {
    // The payType that was sent is written onto the returned orderResult before publishing,
    // replacing whatever the response held. If datas or orderResult is null the write is skipped,
    // and the null datas is still published.
    addDisposable(flipRetrofitApi.getTradeCreate(HttpRequestUtil.getRequestBodyForJson(params)).observeOn(AndroidSchedulers.mainThread()).subscribe({
      it.datas?.orderResult?.payType = params.getString("payType")
      requestCreatOrder.value = it.datas
    }, {
      showErrorToast(it)
    }))
    // Each call returns the same shared holder, and the value arrives later. Repeated calls
    // therefore feed one observer instead of creating new streams.
    return requestCreatOrder
  }



  /**
   * @descript 查询订单状态
   */
  fun requestOrderStatus(params: JSONObject): MutableLiveData<PayDatas> {
    addDisposable(flipRetrofitApi.getQueryOrder(HttpRequestUtil.getRequestBodyForJson(params)).observeOn(AndroidSchedulers.mainThread()).subscribe({
      requestOrderStatus.value = it.datas
    }, {
      showErrorToast(it)
    }))
    return requestOrderStatus
  }


  fun queryUploadImage(path: String?) {
    // A null or empty path returns at once, so nothing is uploaded and nothing is posted.
    if (path == null || path.isEmpty()) {
      return
    }
    // There is no observeOn here, so both callbacks run off the main thread and must use
    // postValue. On failure a default-constructed UpLoadFileDatas is posted, which means observers
    // always get a value and must tell a failure apart from its contents.
    addDisposable(
      FlipFileUpLoadFactory.singleFileUpload(0, File(path)).subscribeOn(Schedulers.computation()).subscribe({ datas: UpLoadFileDatas ->
        requestImageLiveData.postValue(datas)
      }, { throwable: Throwable? ->
        requestImageLiveData.postValue(UpLoadFileDatas())
      })
    )
  }



  /**
   * Message what codes that handleMessage switches on; senders must use these values.
   */
  val SDK_PAY_FLAG = 1

  val SDK_AUTH_FLAG = 2

  /**
   * The no-argument Handler binds to the looper of the thread that constructs the view model, and
   * handleMessage runs there.
   */
  val mHandler: Handler = object : Handler() {
    override fun handleMessage(msg: Message) {
      when (msg.what) {
        SDK_PAY_FLAG -> {
          val payResult = PayResult(msg.obj as Map<String, String>)

          /**
           * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
           */
          val resultInfo = payResult.result // 同步返回需要验证的信息
          val resultStatus = payResult.resultStatus
          LogUtil.d("resultInfo:$resultInfo")
          // 判断resultStatus 为9000则代表支付成功
          if (TextUtils.equals(resultStatus, "9000")) {
            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
            val orderId = msg.data.getLong("orderId")
            val params = JSONObject()
            params["orderId"] = orderId
            LogUtil.d("orderId:$orderId")
            requestOrderStatus(params)
          } else {
            // Any status other than "9000" counts as a failure: a failure event is posted and a
            // toast is shown, with no status query.
            EventBusFactoty.post(EventPayStatus(EventPayStatus.WAY_WECHATPAY, EventPayStatus.ERR_FAIL))
            showToast("支付失败")
          }
        }
        SDK_AUTH_FLAG -> {
          // Authorisation succeeds only when both the status is "9000" and the result code is
          // "200"; if either fails, the failure toast is shown.
          @SuppressWarnings("unchecked") val authResult = AuthResult(msg.obj as Map<String, String>, true)
          val resultStatus = authResult.resultStatus

          // 判断resultStatus 为“9000”且result_code
          // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
          if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.resultCode, "200")) {
            showToast("授权成功")
          } else {
            // 其他状态值则为授权失败
            showToast("授权失败")
          }
        }
        else -> {
        }
      }
    }
  }
}
