/*
 * Opens a lesson or a web page for a unit number. It uses a locally stored program record when one
 * exists and otherwise queries the server. A host Activity or Fragment gets an instance through
 * the companion, which also sets the shared local lookup helper and registers the instance as a
 * lifecycle observer. Both lookup paths end in the resource-type dispatch, and destroying the host
 * disposes any pending query.
 */
package com.zalravia.common.http.repository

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

/**
 * HTTP请求处理路由跳转的工具工厂类，一般结合HTTP请求使用
 *
 */
class HttpRoutePushFactory : LifecycleObserver {

    /**
     * Holds this instance's one in-flight network query, so a newer call or the host's destruction
     * can cancel it.
     */
    private var disposable: Disposable? = null

    /**
     * 启动热门课程
     *
     * @param unitNo 资源的唯一标识符
     */
    fun pushInterestLesson(unitNo: String) {
        // Cancels any earlier pending query first, so only the most recent unit number can trigger
        // navigation.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }

        //从本地数据库中查询下载好的数据
        val lessonById: ProgramInfoTable? = interestLessonUtil?.getDownLoadProgramInfo(unitNo)
        if (lessonById != null) {
            //如果数据存在，则尝试根据资源类型进行跳转
            pushByResourceType(lessonById)
            // Returns early so a stored record never also triggers a network query.
            return
        }

        //如果本地从未存储过资源，则请求线上接口，获取数据
        val params = JSONObject().apply {
            put("unitNo", unitNo)
        }
        // Results are observed on the main thread because both the toast and the route calls touch
        // the UI. The error callback also keeps a failed request from going unhandled in RxJava.
        disposable = observer.queryProgramInfo(HttpRequestUtil.getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: CommonResponse<ProgramInfoTable> ->
                // 处理成功响应
                if (response.isSuccess()) {
                    val programInfo = response.datas
                    if (programInfo != null) {
                        pushByResourceType(programInfo)
                    } else {
                        ViewUtils.showToast("查询数据对象为空~")
                    }
                } else {
                    ViewUtils.showToast("网络请求失败,请稍后重试~")
                }
            }, { throwable ->
                ViewUtils.showToast("网络请求失败,请稍后重试~")
            })
    }

    private fun pushByResourceType(data: ProgramInfoTable) {
        // Maps the resource type to a destination. Types 1 and 2 both open the interest lesson and
        // differ only in the boolean flag: type 2 for unit "A1" calls goLessonInterest(true,
        // "A1"). Type 3 opens the stored URL with the unit title. Any other type, such as 4, shows
        // a toast containing that number.
        when (data.resourceType) {
            1 -> {
                RouteFactory.goLessonInterest(false, data.unitNo)
            }
            2 -> {
                RouteFactory.goLessonInterest(true, data.unitNo)
            }
            3 -> {
                // web资源
                RouteFactory.goWeb(
                    data.resourceUrl,
                    data.unitTitle
                )
            }
            else -> {
                ViewUtils.showToast("数据类型未匹配: " + data.resourceType)
            }
        }
    }

    /**
     * Runs when the bound host is destroyed and disposes a pending query, so its callback cannot
     * show toasts or navigate afterwards.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
    }

    companion object {

        /**
         * Shared by every instance and replaced on each withActivity or withFragment call, so
         * lookups use the helper of the most recently bound host. It stays null until one of those
         * calls runs.
         */
        private var interestLessonUtil: InterestLessonUtil? = null

        /**
         * Created once when the companion initializes, by reading the getter below, which builds a
         * new service on every read.
         */
        private val observer: FlipRetrofitApis = retrofitApis

        private val retrofitApis: FlipRetrofitApis
            get() = NetWorkConfig.createFlipService()

        /**
         * 绑定生命周期
         */
        private fun initLifecycle(lifecycle: Lifecycle): HttpRoutePushFactory {
            // Each call makes a fresh instance, so each host gets its own disposable and its own
            // observer registration.
            val httpRoutePushFactory = HttpRoutePushFactory()
            lifecycle.addObserver(httpRoutePushFactory)
            return httpRoutePushFactory
        }

        /**
         * 使用Activity
         */
        fun withActivity(activity: AppCompatActivity): HttpRoutePushFactory {
            interestLessonUtil = InterestLessonUtil.withActivity(activity)
            return initLifecycle(activity.lifecycle)
        }

        /**
         * 使用Fragment
         */
        fun withFragment(fragment: Fragment): HttpRoutePushFactory {
            interestLessonUtil = InterestLessonUtil.withFragment(fragment)
            return initLifecycle(fragment.lifecycle)
        }
    }
}
