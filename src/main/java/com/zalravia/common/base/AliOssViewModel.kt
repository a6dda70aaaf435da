/*
 * Backs the screens that upload media, in three independent ways: fetching the OSS upload
 * configuration into LiveData, uploading a video through the app's own file endpoint with
 * callbacks, and wrapping an OSS upload in an RxJava Observable. The request-based paths register
 * their subscriptions with addDisposable so the base view model can dispose them. Callers observe
 * ossConfig for a successful fetch and ossConfigError for a failed one.
 */
package com.zalravia.common.base

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSONObject
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.zalravia.common.base.mvvm.CommonViewModel
import com.zalravia.common.factory.FlipFileUpLoadFactory
import com.zalravia.common.http.HttpRequestUtil
import com.zalravia.common.util.ali_oss.OSSUtil
import com.zalravia.library_model.bean.OSSConfigData
import com.zalravia.library_model.bean.UpLoadFileDatas
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

class AliOssViewModel : CommonViewModel(){

    /**
     * Filled only by getOSSConfig on success, on the main thread.
     */
    var ossConfig = MutableLiveData<OSSConfigData>()

    /**
     * Set to true on every failed config fetch and never reset here, so observers see a failure
     * flag rather than a count.
     */
    var ossConfigError = MutableLiveData<Boolean>()

    fun getOSSConfig() : MutableLiveData<OSSConfigData>{
        addDisposable(getFlipRetrofitApi()
            .getOSSConfig(HttpRequestUtil.getRequestBodyForJson(JSONObject()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    ossConfig.value = it.datas
                },{
                    showErrorPage(it)
                    // Set after showErrorPage so observers react once the error page has been
                    // requested.
                    ossConfigError.value = true
                }
            ))
        // Returned at once, before the request finishes, so callers must observe it rather than
        // read its value.
        return ossConfig
    }


    /**
     * 通过自定义接口上传视频
     */
    fun uploadVideoByCustom(
        uploadResourcePath: String,
        params:JSONObject,
        uploadSuccess: (JSONObject) -> Unit = {},
        failed: (String?) -> Unit = {}
    ){
        // The type argument 1 is passed to the factory as given; the file is read and uploaded on
        // the io scheduler and results come back on the main thread.
        addDisposable(
            FlipFileUpLoadFactory.singleFileUpload(1, File(uploadResourcePath))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ fileUpload: UpLoadFileDatas ->
                    params.put("workPlayVideoUrl", fileUpload.path)
                    // The caller's params object is changed in place and then passed back, so the
                    // caller's own reference also gains the video URL key.
                    uploadSuccess(params)
                }, { throwable: Throwable ->
                    failed(throwable.message);
                })
        )
    }

    /**
     * oss上传
     */
    fun getAliOssUpLoadObservable(workName: String,videoUrl: String): Observable<String> {
        // The upload starts only when the Observable is subscribed, and each new subscription
        // starts another upload.
        return Observable.create { emitter: ObservableEmitter<String> ->
            OSSUtil.uploadFile(
                workName,
                videoUrl,
                object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                        // Emits the workName given by the caller exactly once, then completes.
                        emitter.onNext(workName)
                        emitter.onComplete()
                    }

                    override fun onFailure(
                        request: PutObjectRequest?,
                        clientException: ClientException?,
                        serviceException: ServiceException?
                    ) {
                        // Prefers the client exception, then the service exception, and falls back
                        // to a bare Throwable so subscribers always get an error.
                        emitter.onError(clientException ?: serviceException ?: Throwable())
                    }
                },
                OSSProgressCallback<PutObjectRequest> { request, currentSize, totalSize ->
                    Log.d(
                        "PutObject",
                        "currentSize: $currentSize totalSize: $totalSize"
                    )
                }
            )
        }
    }

}
