package com.zalravia.common.base

import okhttp3.ResponseBody
import retrofit2.Call

/**
 * Outcome of a request sent through MvpHttpRequest: onResponse/onSuccess with the body text, or
 * onFailure/onError with the cause. The call is null for the observable-based requests.
 */
interface CommonCallBack {
    fun onFailure(call: Call<ResponseBody>?, t: Throwable?)
    fun onError(call: Call<ResponseBody>?, t: Throwable?)
    fun onResponse(call: Call<ResponseBody>?, result: String?)
    fun onSuccess(call: Call<ResponseBody>?, result: String?)
}
