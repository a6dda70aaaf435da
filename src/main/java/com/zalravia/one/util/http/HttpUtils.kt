/*
 * Holds process-wide network helpers: three lazily created INetworkService instances, a JSON
 * request-body builder, one shared CompositeDisposable for RxJava subscriptions, and an error
 * toast. Each getter creates its service from NetWorkConfig on the first call and reuses it
 * afterwards. Subscriptions enter the shared container through addDisposable or the Disposable
 * extension, and onCleared disposes them all together.
 */
package com.zalravia.one.util.http

import android.text.TextUtils
import com.vo.common.network.INetworkService
import com.vo.common.network.NetWorkConfig
import com.vo.common.network.exception.RetrofitException
import com.vo.common.util.isNetworkConnect
import com.zalravia.common.util.ToastUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * 请求工具类
 */

object HttpUtils {
    //一句
    private var oneSentenceApi: INetworkService? = null
    /** Read as a property by Kotlin callers. */
    val oneSentenceRetrofitApi: INetworkService
        @JvmName("oneSentenceRetrofitApiProperty") get() = getOneSentenceRetrofitApi()
    //懒人
    private var lanRenApi: INetworkService? = null
    /** Read as a property by Kotlin callers. */
    val lanRenRetrofitApi: INetworkService
        @JvmName("lanRenRetrofitApiProperty") get() = getLanRenRetrofitApi()
    private var commonApi: INetworkService? = null
    /** Read as a property by Kotlin callers. */
    val commonRetrofitApi: INetworkService
        @JvmName("commonRetrofitApiProperty") get() = getCommonRetrofitApi()

    /**
     * 获取ApiService
     */
    fun getOneSentenceRetrofitApi(): INetworkService {
        // The first call creates the service and later calls return the same instance; the
        // non-null assertion holds because the field was just assigned if it was null.
        if (oneSentenceApi == null) {
            oneSentenceApi = NetWorkConfig.createOneSentenceService()
        }
        return oneSentenceApi!!
    }

    /**
     * 获取ApiService
     */
    fun getLanRenRetrofitApi(): INetworkService {
        if (lanRenApi == null) {
            lanRenApi = NetWorkConfig.createLanRenService()
        }
        return lanRenApi!!
    }

    /**
     * 获取ApiService
     */
    fun getCommonRetrofitApi(): INetworkService {
        if (commonApi == null) {
            commonApi = NetWorkConfig.createCommonService()
        }
        return commonApi!!
    }

    /**
     * 网络请求参数
     */
    fun getRequestBodyForJson(params: String): RequestBody =
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params)

    /**
     * 回收管理
     */
    private var disposables: CompositeDisposable? = null

    /**
     * 无网络时提示，否则加入回收管理
     */
    fun addDisposable(vararg resources: Disposable) {
        // When offline, the resources are still tracked, so onCleared disposes them, and a toast
        // is shown.
        if (this.disposables == null) {
            // The first call creates the container seeded with the given resources; later calls
            // append to it.
            this.disposables = CompositeDisposable(*resources)
        } else {
            this.disposables!!.addAll(*resources)
        }
        if (!isNetworkConnect) {
            ToastUtils.showShort("当前无网络连接请稍后再试！")
        }
    }

    /**
     * 加入回收管理
     */
    fun Disposable.addDisposable() {
        // Unlike the vararg version, this extension adds the disposable without checking
        // connectivity.
        if (this@HttpUtils.disposables == null) {
            this@HttpUtils.disposables = CompositeDisposable(this)
        } else {
            this@HttpUtils.disposables!!.addAll(this)
        }
    }

    /**
     * 页面退出，回收网络请求
     */
    fun onCleared() {
        if (disposables?.isDisposed == false) {
            disposables?.dispose()
            disposables = null
        }
    }

    /**
     * 错误提示
     */
    fun showErrorToast(throwable: Throwable, defaultContent: String = "网络请求失败") {
        // The empty check uses the original throwable's message, while the shown text comes from
        // the converted errorMsg; a throwable with message "timeout" yields "<errorMsg>--网络请求失败"
        // with the default content.
        val exception = RetrofitException.retrofitException(throwable)
        if (TextUtils.isEmpty(throwable.message)) {
            ToastUtils.showShort(defaultContent)
        } else {
            ToastUtils.showShort("${exception.errorMsg}--$defaultContent")
        }
    }
}
