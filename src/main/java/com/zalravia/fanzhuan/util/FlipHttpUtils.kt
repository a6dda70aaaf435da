/*
 * Shared networking helpers that live in a single object, so every caller uses the same state. The
 * object creates the Retrofit service on first use, builds JSON request bodies, and shows short
 * toasts. Subscriptions are collected in one CompositeDisposable until onCleared disposes them all
 * at once.
 */
package com.zalravia.fanzhuan.util

import android.content.Context
import android.widget.Toast

import com.zalravia.common.config.FlipRetrofitApis
import com.zalravia.common.http.NetWorkConfig
import com.zalravia.common.widget.ToastNormal

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import okhttp3.MediaType
import okhttp3.RequestBody

object FlipHttpUtils {

    private var disposables : CompositeDisposable?=null
    private var flipApi :FlipRetrofitApis?=null
    /** Read as a property by Kotlin callers. */
    val flipRetrofitApi: FlipRetrofitApis
        @JvmName("flipRetrofitApiProperty") get() = getFlipRetrofitApi()

 fun getFlipRetrofitApi():FlipRetrofitApis{
     if (null ==flipApi){
         flipApi = NetWorkConfig.createFlipService()
     }
     return flipApi!!
    }

    /**
     * 以 json 字符串构建请求体
     */
    fun getRequestBodyForJson(params : String) :RequestBody{
       return  RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params)
    }


    /**
     * 添加请求管理
     */
    fun addDisposable(vararg resources: Disposable) {
        val ds = disposables
        // The first call creates the container already holding the given resources, and later
        // calls add to the existing one.
        disposables = if (null==ds) {
            CompositeDisposable(*resources)
        } else {
            ds.addAll(*resources)
            ds
        }
    }

    /**
     * 添加请求管理
     */
    fun Disposable.addDisposable() {
        // Extension form of addDisposable, so a subscription can register itself on the same
        // shared container.
        if (null==disposables){
            disposables = CompositeDisposable(this)
        }else{
            disposables?.addAll(this)
        }
    }

    /**
     * 取消请求，释放资源
     */
    fun onCleared() {
        // Does nothing when nothing was ever added or the container is already disposed.
        if (null!=disposables && !disposables!!.isDisposed){
            disposables?.dispose()
            disposables = null
        }
    }


    /**
     * 显示 Toast
     */
    fun showToast(context: Context,content: String) {
        ToastNormal.makeText(context, content,Toast.LENGTH_SHORT).show()
    }

    /**
     * 显示 Toast
     */
    fun showErrorToast(context: Context,defaultContent: String = "网络请求失败") {
        ToastNormal.makeText(context, defaultContent,Toast.LENGTH_SHORT).show()
    }


}
