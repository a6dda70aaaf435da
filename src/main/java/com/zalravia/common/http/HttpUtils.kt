/*
 * The common half's process-wide network helpers: the lazily created VORetrofitApis service
 * (CommonResponse envelopes), the JSON request-body builder, one shared CompositeDisposable for
 * RxJava subscriptions, and an error toast.
 */
package com.zalravia.common.http

import android.text.TextUtils
import com.vo.common.network.INetworkService
import com.zalravia.common.config.VORetrofitApis
import com.zalravia.common.util.ToastUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import okhttp3.MediaType
import okhttp3.RequestBody

object HttpUtils {
    private var voRetrofitApis: VORetrofitApis? = null
    private var disposables: CompositeDisposable? = null

    /** 一言接口 */
    fun getOneSentenceRetrofitApi(): VORetrofitApis {
        if (voRetrofitApis == null) {
            voRetrofitApis = NetWorkConfig.createOneSentenceService()
        }
        return voRetrofitApis!!
    }

    val oneSentenceRetrofitApi: VORetrofitApis
        @JvmName("oneSentenceRetrofitApiProperty") get() = getOneSentenceRetrofitApi()

    /** 懒人接口: the one half's service (the event upload reads it here) */
    val lanRenRetrofitApi: INetworkService
        @JvmName("lanRenRetrofitApiProperty") get() = com.zalravia.one.util.http.HttpUtils.getLanRenRetrofitApi()

    fun getRequestBodyForJson(params: String): RequestBody =
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params)

    /** 加入回收管理 */
    fun addDisposable(vararg resources: Disposable?) {
        if (disposables == null) {
            disposables = CompositeDisposable()
        }
        resources.forEach { it?.let { d -> disposables!!.add(d) } }
    }

    @JvmName("addDisposableArray")
    fun addDisposable(resources: Array<Disposable?>) = addDisposable(*resources)

    /** 页面退出，回收网络请求 */
    fun onCleared() {
        disposables?.dispose()
        disposables = null
    }

    /** 错误提示 */
    fun showErrorToast(throwable: Throwable, defaultContent: String = "网络请求失败") {
        val exception = RetrofitException.retrofitException(throwable)
        if (TextUtils.isEmpty(throwable.message)) {
            ToastUtils.showShort(defaultContent)
        } else {
            ToastUtils.showShort("${exception.errorMsg}--$defaultContent")
        }
    }
}
