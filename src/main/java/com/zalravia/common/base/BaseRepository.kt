/*
 * Turns an RxJava request into Resource states posted to a caller's MutableLiveData, using an API
 * service typed by the subclass. observeGo picks a plain path or a retrying path from the params'
 * retry count. Both paths check connectivity first and may cancel the previous request. They then
 * subscribe on the io scheduler and post loading, response or error states. The latest
 * subscription is kept in one field, and an optional CompositeDisposable given through
 * setCompositeDisposable lets an owner cancel flagged requests together.
 */
package com.zalravia.common.base

import androidx.lifecycle.MutableLiveData
import com.zalravia.common.CommonApplication
import com.zalravia.common.http.NetWorkConfig
import com.zalravia.common.http.RetrofitException
import com.zalravia.common.util.NetworkUtils
import com.zalravia.library_model.base.CommonResponse
import com.zalravia.library_model.base.Resource
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

abstract class BaseRepository<Z> {
    private var mApi: Z? = null
    private var disposable: Disposable? = null

    /**
     * Creates the service on the first call from the class the subclass returns, then returns that
     * same cached instance on every later call.
     */
    fun getApi(): Z {
        if (mApi == null) {
            mApi = NetWorkConfig.createService(createApiClass())
        }
        return mApi!!
    }

    /**
     * The service as subclasses read it (`api!!.method(...)`), created on first use by getApi.
     */
    protected val api: Z?
        @JvmName("getApiOrCreate") get() = getApi()

    /**
     * Stays null until setCompositeDisposable is called; while it is null, no request is ever
     * added to it and none can be cancelled through it.
     */
    private var disposables: CompositeDisposable? = null

    abstract fun createApiClass(): Class<Z>
    /**
     * 设置可取消
     */
    fun setCompositeDisposable(compositeDisposable: CompositeDisposable) {
        this.disposables = compositeDisposable
    }

    fun <T> observeGo(observable: Observable<*>?,
                      liveData: MutableLiveData<T>?): MutableLiveData<T> {
        // Without params, observe falls back to BaseParamsBuilder.build(), and the retrying path
        // is never taken. Both arguments must be non-null or the call throws.
        return observe(observable!!, liveData!!, null)
    }

    fun <T> observeGo(observable: Observable<*>?,
                      liveData: MutableLiveData<T>?,
                      params: BaseParamsBuilder): MutableLiveData<T> {
        // Retrying applies only to a positive retry count; zero or a negative count falls through
        // to the plain path.
        if (params.retryCount > 0) {
            return observeWithRetry(observable!!, liveData!!, params)
        }
        return observe(observable!!, liveData!!, params)
    }

    private fun isNetDisconnected(): Boolean {
        val applicationContext = CommonApplication.applicationContext
        // Throws if the application context has not been set.
        return !NetworkUtils.isConnected(applicationContext!!)
    }

    /**
     * 无重连的消息通知
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> observe(observable: Observable<*>,
                            liveData: MutableLiveData<T>,
                            param: BaseParamsBuilder?): MutableLiveData<T> {
        val params = param ?: BaseParamsBuilder.build()
        //准备参数
        val loadingMessage = params.getLoadingMessage()
        val cancelNet = params.isCancelNet()
        val showDialog = params.isShowDialog()
        //检测网络
        if (isNetDisconnected()) {
            // When offline, the error is posted at once and nothing is subscribed, so any earlier
            // request keeps running.
            liveData.postValue(Resource.error(Throwable("当前无网络状态")) as T)
            return liveData
        }
        // With isDispose set, the stored request is removed from the shared container and
        // cancelled before the new one replaces it, so only the newest call delivers results.
        if (params.isDispose) {
            //取消订阅
            if (disposable != null && !disposable!!.isDisposed) {
                disposables?.remove(disposable!!)
                disposable!!.dispose()
                disposable = null
            }
        }

        // The loading state is posted on subscribe only when a dialog is wanted. Success casts the
        // item to CommonResponse, and failures go through RetrofitException, with a fixed message
        // used when it yields no text.
        disposable = observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    if (showDialog) {
                        liveData.postValue(Resource.loading(loadingMessage) as T)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data -> liveData.postValue(Resource.response(data as CommonResponse<*>) as T) })
                { t -> val errorMsg = RetrofitException.retrofitException(t).errorMsg
                    liveData.postValue(Resource.error(Throwable(errorMsg?:"网络加载失败,请稍后重试~")) as T)
                }
        // Only requests flagged for cancellation join the shared container, so clearing it leaves
        // the other requests running.
        if (cancelNet) {
            disposables?.add(disposable!!)
        }
        return liveData
    }

    /**
     * 有重连的消息通知
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> observeWithRetry(observable: Observable<*>,
                                     liveData: MutableLiveData<T>, param: BaseParamsBuilder?): MutableLiveData<T> {
        val params = param ?: BaseParamsBuilder.build()
        //准备参数
        val loadingMessage = params.getLoadingMessage()
        val cancelNet = params.isCancelNet()
        val showDialog = params.isShowDialog()
        val retryCount = params.getRetryCount()
        // Single-element array used as a counter that the retryWhen handler reads and increments.
        val currentCount = intArrayOf(0)
        //检测网络
        if (isNetDisconnected()) {
            liveData.postValue(Resource.error(Throwable("当前无网络状态")) as T)
            return liveData
        }
        if (params.isDispose) {
            //取消订阅
            if (disposable != null && !disposable!!.isDisposed) {
                disposables?.remove(disposable!!)
                disposable!!.dispose()
                disposable = null
            }
        }

        disposable = observable
                .subscribeOn(Schedulers.io())
                .retryWhen { errors ->
                    // For each error, while the counter is not above retryCount, it is incremented
                    // and a signal delayed by 3000 ms is returned. Once it is above retryCount, an
                    // error with a fixed message is returned instead.
                    errors.flatMap { _ ->
                        when {
                            currentCount[0] <= retryCount -> {
                                currentCount[0]++
                                Observable.just(1).delay(3000, TimeUnit.MILLISECONDS)
                            }
                            else -> Observable.error<Int>(Throwable("重连次数已达最高,请求超时"))
                        }
                    }
                }
                .doOnSubscribe {
                    if (showDialog) {
                        liveData.postValue(Resource.loading(loadingMessage) as T)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data -> liveData.postValue(Resource.response(data as CommonResponse<*>) as T) })
                { t -> val errorMsg = RetrofitException.retrofitException(t).errorMsg
                    liveData.postValue(Resource.error(Throwable(errorMsg?:"网络加载失败,请稍后重试~")) as T)
                }
        if (cancelNet) {
            disposables?.add(disposable!!)
        }
        return liveData
    }
}
