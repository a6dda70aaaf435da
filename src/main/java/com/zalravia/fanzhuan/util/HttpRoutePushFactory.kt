/*
 * Opens a learning unit by its unit number. It first looks for a downloaded local record and
 * otherwise asks the server for the program info. It then routes on resource type to the lesson
 * screen (in two variants) or to a web page. Instances come from withActivity or withFragment,
 * which register them as lifecycle observers so that any pending request is disposed on
 * ON_DESTROY. The Retrofit service is held in the companion, so every instance shares it, and
 * each instance keeps the InterestLessonUtil from the withActivity or withFragment call that
 * created it.
 */
package com.zalravia.fanzhuan.util

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.alibaba.fastjson.JSONObject
import com.zalravia.common.config.FlipRetrofitApis
import com.zalravia.common.factory.RouteFactory
import com.zalravia.common.http.HttpRequestUtil
import com.zalravia.common.http.NetWorkConfig
import com.zalravia.common.util.ViewUtils
import com.zalravia.library_model.base.CommonResponse
import com.zalravia.library_model.db.ProgramInfoTable

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * @description: http请求参数跳转至sdk模块或跳转至web页面类
 */
class HttpRoutePushFactory : LifecycleObserver {

    companion object {
        /**
         * Created once, when the companion is first initialised, and reused for every query.
         */
        private val retrofitApis = getRetrofitApis()

        private fun getRetrofitApis(): FlipRetrofitApis {
            return NetWorkConfig.createFlipService()
        }

        private fun initLifecycle(lifecycle: Lifecycle): HttpRoutePushFactory {
            val observer = HttpRoutePushFactory()
            lifecycle.addObserver(observer)
            return observer
        }

        fun withActivity(activity: AppCompatActivity): HttpRoutePushFactory {
            val factory = initLifecycle(activity.lifecycle)
            factory.interestLessonUtil = InterestLessonUtil.withActivity(activity)
            return factory
        }

        fun withFragment(fragment: Fragment): HttpRoutePushFactory {
            val factory = initLifecycle(fragment.lifecycle)
            factory.interestLessonUtil = InterestLessonUtil.withFragment(fragment)
            return factory
        }
    }

    private var interestLessonUtil: InterestLessonUtil? = null

    private var disposable: Disposable? = null

    fun pushInterestLesson(unitNo: String) {
        // A new request cancels any request still running, so only the most recently requested
        // unit can trigger navigation.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
        // 优先使用已下载的本地数据，否则向服务端查询
        val localData = interestLessonUtil?.getDownLoadProgramInfo(unitNo)
        if (localData != null) {
            pushByResourceType(localData)
        } else {
            val jsonObject = JSONObject()
            jsonObject["unitNo"] = unitNo
            val single =
                retrofitApis.queryProgramInfo(HttpRequestUtil.getRequestBodyForJson(jsonObject))
                    .observeOn(AndroidSchedulers.mainThread())
            // The response is delivered on the main thread, so toasts and routing run there. A
            // failed business flag and a transport error both show the same retry toast.
            disposable = single.subscribe(
                Consumer<CommonResponse<ProgramInfoTable>> { response ->
                    if (response.isSuccess) {
                        val data = response.datas
                        if (data != null) {
                            pushByResourceType(data)
                        } else {
                            ViewUtils.showToast("查询数据对象为空~")
                        }
                    } else {
                        ViewUtils.showToast("网络请求失败,请稍后重试~")
                    }
                },
                Consumer<Throwable> { throwable -> ViewUtils.showToast("网络请求失败,请稍后重试~") }
            )
        }
    }

    private fun pushByResourceType(data: ProgramInfoTable) {
        // Example: resourceType 1 opens the lesson screen with false, 2 opens it with true, 3
        // opens resourceUrl titled with unitTitle, and 4 shows a mismatch toast that includes the
        // 4.
        when (data.resourceType) {
            1 -> RouteFactory.goLessonInterest(false, data.unitNo)
            2 -> RouteFactory.goLessonInterest(true, data.unitNo)
            3 -> RouteFactory.goWeb(data.resourceUrl, data.unitTitle)
            else -> {
                ViewUtils.showToast("数据类型未匹配: " + data.resourceType)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
    }

}
