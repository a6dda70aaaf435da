/*
 * Sends HTTP requests through the shared flip service and reports each outcome to a
 * CommonCallBack, showing and hiding progress around the call. The two POST methods check
 * connectivity, show progress, take the result on the Android main thread, then hide progress and
 * fire a pair of callbacks: onResponse and onSuccess, or onFailure and onError. generateUploadBody
 * builds the multipart body that the upload variant sends. The GET extension runs on a
 * CommonActivity, uses Retrofit's enqueue instead of an observable and fires a single callback per
 * outcome.
 */
package com.zalravia.common.http

import com.alibaba.fastjson.JSONObject
import com.zalravia.common.CommonApplication
import com.zalravia.common.R
import com.zalravia.common.base.CommonActivity
import com.zalravia.common.base.CommonCallBack
import com.zalravia.common.base.mvp.CommonContact
import com.zalravia.common.util.InputFilterUtil
import com.zalravia.common.util.NetworkUtil
import com.zalravia.common.util.showToast

import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.File
import java.net.HttpURLConnection
import java.util.HashMap

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object MvpHttpRequest {

    /**
     * With a null viewConfig the connectivity check passes, because null compared with false is
     * false, so the request is sent with no progress shown or hidden.
     */
    fun SendPostRequest(
        url: String,
        params: JSONObject,
        isShowProgressDialog: Boolean,
        viewConfig: CommonContact.MVPViewConfig?,
        callback: CommonCallBack,
        isGlobalToast: Boolean = true
    ) {
        // 判断是否有网络（未知时视为有网络）
        if (viewConfig?.mvpIsNetworkConnected() == false) {
            // 没有网络
            callback.onFailure(null, NetWorkThrowable(CommonApplication.applicationContext.getString(R.string.net_error)))
            callback.onError(null, NetWorkThrowable(CommonApplication.applicationContext.getString(R.string.net_error)))
            // Returning here, before progress is shown, means no hide call is needed on this path.
            return
        }
        if (isShowProgressDialog) {
            // 显示进度条
            viewConfig?.mvpShowProgress()
        }

        // observeOn delivers both the success and error handlers on the main thread, so the view
        // and callback calls below run there.
        val sendObservable =
            NetWorkConfig.createFlipService().sendPostRequests(url, HttpRequestUtil.getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())

        sendObservable.subscribe({ t ->
            // 隐藏进度条
            viewConfig?.mvpHideProgress()
            // 成功回调
            callback.onResponse(null, t.toString())
            // Both success callbacks receive the same text, taken from the emitted value's
            // toString().
            callback.onSuccess(null, t.toString())
        }, { t ->
            if (InputFilterUtil.hasChinese(t.message)) {
                // 如果有中文，是后台返回的错误
                callback.onFailure(null, t)
                callback.onError(null, t)
            } else {
                // 如果没有中文，是其它的错误
                callback.onFailure(null, ServerException(HttpURLConnection.HTTP_BAD_GATEWAY, CommonApplication.applicationContext.getString(R.string.net_error)))
                // Any error without Chinese text is replaced by a ServerException with HTTP 502
                // and the generic network-error text, so the original cause is not passed on.
                callback.onError(null, ServerException(HttpURLConnection.HTTP_BAD_GATEWAY, CommonApplication.applicationContext.getString(R.string.net_error)))
            }
            // 隐藏进度条
            viewConfig?.mvpHideProgress()
        })
    }


    /**
     * Follows the same flow as SendPostRequest but sends a prebuilt body, such as one from
     * generateUploadBody, and wraps every failure with RetrofitException.retrofitException instead
     * of checking the message's language.
     */
    fun SendPostRequest_UploadFile(
        url: String,
        requestBody: RequestBody,
        isShowProgressDialog: Boolean,
        viewConfig: CommonContact.MVPViewConfig?,
        callback: CommonCallBack,
        isGlobalToast: Boolean = true
    ) {
        // 判断是否有网络（未知时视为有网络）
        if (viewConfig?.mvpIsNetworkConnected() == false) {
            // 没有网络
            callback.onFailure(null, Throwable(CommonApplication.applicationContext?.getString(R.string.net_error)))
            callback.onError(null, Throwable(CommonApplication.applicationContext?.getString(R.string.net_error)))
            return
        }
        if (isShowProgressDialog) {
            // 显示进度条
            viewConfig?.mvpShowProgress()
        }

        val sendObservable =
            NetWorkConfig.createFlipService().sendPostRequests(url, requestBody)
                .observeOn(AndroidSchedulers.mainThread())

        sendObservable.subscribe({ t ->
            // 隐藏进度条
            viewConfig?.mvpHideProgress()
            // 成功回调
            callback.onResponse(null, t.toString())
            callback.onSuccess(null, t.toString())
        }, { t ->
            callback.onError(
                null, RetrofitException.retrofitException(
                    t ?: Throwable(
                        CommonApplication.applicationContext?.getString(R.string.net_error)
                    )
                )
            )
            // Here onError fires before onFailure, the reverse of the order in SendPostRequest.
            callback.onFailure(
                null, RetrofitException.retrofitException(
                    t ?: Throwable(
                        CommonApplication.applicationContext?.getString(R.string.net_error)
                    )
                )
            )

            // 隐藏进度条
            viewConfig?.mvpHideProgress()
        })
    }


    /**
     * 上传文件方法
     * @param file
     * @param fileKey 文件请求键名
     * @param keyValues 填充附加的表单键值对
     */
    fun generateUploadBody(file: File, fileKey: String, keyValues: (HashMap<String, String>) -> Unit = {}): RequestBody {
        val requestFile: RequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        // The part is keyed by fileKey and carries the file's own name as its filename.
        val body = MultipartBody.Part.createFormData(fileKey, file.name, requestFile)

        val hashMap = hashMapOf<String, String>()
        // The caller's lambda fills the map; the default adds nothing, leaving a body with only
        // the file part.
        keyValues.invoke(hashMap)

        val reBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
        reBuilder.addPart(body)
        // HashMap iteration order is not fixed, so the order of the extra fields may vary.
        hashMap.entries.forEach {
            reBuilder.addFormDataPart(it.key, it.value)
        }
        // The builder's type is set to multipart/form-data.
        return reBuilder.build()
    }


    /**
     * A blank url or a missing network only shows a toast and returns, so the callback is never
     * invoked in those cases.
     */
    fun CommonActivity.sendGetRequestsWithNoParam(url: String, isShowProgressDialog: Boolean, callback: CommonCallBack) {
        if (url.isBlank()) {
            showToast(getString(R.string.url_error))
            return
        }

        if (!NetworkUtil.isNetworkConnected(this)) {
            // 没有网络
            showToast(getString(R.string.net_error))
            return
        }

        if (isShowProgressDialog) {
            // 显示进度条
            showProgressDialog()
        }

        // An empty JSON object is sent as the body; enqueue runs the call asynchronously and
        // Retrofit on Android delivers the callbacks on the main thread.
        NetWorkConfig.createFlipService().sendGetRequests(url, HttpRequestUtil.getRequestBodyForJson(JSONObject()))
            .enqueue(object : Callback<ResponseBody> {
                override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
                    // 隐藏加载
                    hideProgressDialog()
                    // 请求失败
                    callback.onFailure(call, t)
                }

                override fun onResponse(call: Call<ResponseBody>?, response: Response<ResponseBody>?) {
                    hideProgressDialog()
                    // body() is null for a non-2xx status, so such responses reach onFailure with
                    // the data_error text.
                    val resultString = response?.body()?.string()

                    if (resultString == null) {
                        callback.onFailure(call, Throwable(getString(R.string.data_error)))
                    } else {
                        // Only onResponse is called on success, not onSuccess as in the POST
                        // methods.
                        callback.onResponse(call, resultString)
                    }
                }
            })
    }
}
