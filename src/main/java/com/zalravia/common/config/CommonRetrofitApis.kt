package com.zalravia.common.config

import com.zalravia.library_model.base.CommonResponse
import com.zalravia.library_model.bean.UpLoadFileDatas
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Endpoints of the universal server (NetWorkConfig.getCommProjectUrl()): uploads are multipart
 * bodies from HttpRequestUtil.getRequestBodyForFile; getShareCode is also called on the flip
 * address (CommonViewModel), so its path is the same under both.
 */
interface CommonRetrofitApis {

    @POST("portal/upload/publicImage")
    fun requestUploadImage(@Body body: RequestBody): Observable<CommonResponse<UpLoadFileDatas>>

    @POST("portal/upload/publicFile")
    fun requestUploadFile(@Body body: RequestBody): Observable<CommonResponse<UpLoadFileDatas>>

    @POST("share/code")
    fun getShareCode(@Body params: RequestBody): Observable<CommonResponse<Any>>
}
