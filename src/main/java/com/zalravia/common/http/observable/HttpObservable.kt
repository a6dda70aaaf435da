/*
 * post checks connectivity first, through the optional view config, and when the device is offline
 * it fails at once with NetWorkThrowable. Otherwise it builds a new flip service on each call,
 * sends params as a JSON body and maps the response to its toString.
 */
package com.zalravia.common.http.observable

import com.alibaba.fastjson.JSONObject
import com.zalravia.common.base.mvp.CommonContact
import com.zalravia.common.http.HttpRequestUtil
import com.zalravia.common.http.NetWorkConfig
import com.zalravia.common.http.NetWorkThrowable
import io.reactivex.Observable

/** POSTs JSON to a full flip-server address and gives the answer's text (see FRxCompose). */
object HttpObservable {

    fun post(url: String, params: JSONObject, viewConfig: CommonContact.MVPViewConfig?): Observable<String> {
        // A null viewConfig skips the connectivity check, so the request is sent whatever the
        // network state.
        if (viewConfig != null && !viewConfig.mvpIsNetworkConnected()) {
            return Observable.error(NetWorkThrowable("network not connected"))
        }
        return NetWorkConfig.createFlipService()
            .sendPostRequests(url, HttpRequestUtil.getRequestBodyForJson(params))
            .map { it.toString() }
    }
}
