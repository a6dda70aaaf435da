/*
 * Base ViewModel that gives subclasses cached Retrofit service clients, a set of shared requests
 * that publish their results into LiveData fields, and two ways to report errors: toasts or an
 * error-page LiveData. Each request builds a JSON body, moves the result to the main thread,
 * writes non-null datas into its LiveData field and registers the subscription through
 * addDisposable so that onCleared can dispose it. Every request method returns the same LiveData
 * instance each time, so observers of one call also see later calls. The launch helper gives the
 * coroutine path its error handling inside viewModelScope.
 */
package com.vo.common.base

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONObject
import com.vo.common.bean.BaseResponse
import com.vo.common.bean.UserInfo
import com.vo.common.network.INetworkService
import com.vo.common.network.NetWorkConfig
import com.vo.common.util.DataBaseUtil
import com.vo.common.util.HttpRequestUtil
import com.vo.common.util.isNetworkConnect
import com.zalravia.common.http.RetrofitException
import com.zalravia.common.persistence.XKeyValue
import com.zalravia.common.util.ToastUtils
import com.zalravia.library_model.bean.EmptyPageBean
import com.zalravia.library_model.bean.ReportTimesInfo
import com.zalravia.library_model.bean.TimesInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.RequestBody

abstract class BaseViewModel : ViewModel() {

    /**
     * Created on the first tracked subscription and grows with each later one; it is disposed only
     * in onCleared.
     */
    private var disposables: CompositeDisposable? = null

    /** Read as a property by Kotlin callers. */
    val commonRetrofitApi: INetworkService
        @JvmName("commonRetrofitApiProperty") get() = getCommonRetrofitApi()

    /**
     * Builds the common service on first use and then returns the cached instance. The lanRen and
     * oneSentence getters below follow the same per-ViewModel caching.
     */
    fun getCommonRetrofitApi(): INetworkService {
        if (commonApi == null) {
            commonApi = NetWorkConfig.createCommonService()
        }
        return commonApi!!
    }

    private var commonApi: INetworkService? = null
    /** Read as a property by Kotlin callers. */
    val lanRenRetrofitApi: INetworkService
        @JvmName("lanRenRetrofitApiProperty") get() = getLanRenRetrofitApi()


    fun getLanRenRetrofitApi(): INetworkService {
        if (lanRenApi == null) {
            lanRenApi = NetWorkConfig.createLanRenService()
        }
        return lanRenApi!!
    }

    private var lanRenApi: INetworkService? = null
    /** Read as a property by Kotlin callers. */
    val oneSentenceRetrofitApi: INetworkService
        @JvmName("oneSentenceRetrofitApiProperty") get() = getOneSentenceRetrofitApi()


    fun getOneSentenceRetrofitApi(): INetworkService {
        if (oneSentenceApi == null) {
            oneSentenceApi = NetWorkConfig.createOneSentenceService()
        }
        return oneSentenceApi!!
    }

    private var oneSentenceApi: INetworkService? = null



    var signOutData: MutableLiveData<Any> = MutableLiveData()
    /**
     * Only a non-null datas reaches signOutData. On error a toast is shown and the LiveData keeps
     * its previous value.
     */
    fun signOut(params: String): MutableLiveData<Any> {
        val observable =
            getLanRenRetrofitApi().signOut(getRequestBodyForJson(params)).observeOn(
                AndroidSchedulers.mainThread()
            )
        val subscribe = observable
            .subscribe({
                if (it.datas != null) {
                    signOutData.value = it.datas
                }

            }, {
                showErrorToast(it)
            })
        addDisposable(subscribe)
        return signOutData
    }


    var logoutData: MutableLiveData<BaseResponse<Any>> = MutableLiveData()
    /**
     * Unlike signOut, the whole BaseResponse is published, so observers receive it even when datas
     * is null.
     */
    fun logout(params: String): MutableLiveData<BaseResponse<Any>> {
        val observable =
            getLanRenRetrofitApi().logout(getRequestBodyForJson(params)).observeOn(
                AndroidSchedulers.mainThread()
            )
        val subscribe = observable
            .subscribe({
                logoutData.value = it
            }, {
                showErrorToast(it)
            })
        addDisposable(subscribe)
        return logoutData
    }

    var userInfoData: MutableLiveData<UserInfo> = MutableLiveData()
    /**
     * The body is an empty JSON object. On success the LiveData is updated on the main thread
     * before the database write starts.
     */
    fun requestUserInfo(): MutableLiveData<UserInfo> {
        val observable =
            getOneSentenceRetrofitApi().requestUserInfo(HttpRequestUtil.getRequestBodyForJson(JSONObject())).observeOn(
                AndroidSchedulers.mainThread()
            )
        val subscribe = observable
            .subscribe({
                if (it.datas != null) {
                    userInfoData.value = it.datas
                }
                // The write runs on the IO dispatcher in viewModelScope, so clearing the ViewModel
                // cancels it if it has not finished.
                viewModelScope.launch (Dispatchers.IO){
                    if (it.datas != null) {
                        DataBaseUtil.deleteAndSaveUserInfo(it.datas!!)

                    }
                }

            }, {
                showErrorToast(it, "获取用户信息失败")
            })
        addDisposable(subscribe)
        return userInfoData
    }

    var markInfo: MutableLiveData<Any> = MutableLiveData()
    fun queryMarkInfo(): MutableLiveData<Any> {
        val observable =
            getLanRenRetrofitApi().queryMarkInfo(HttpRequestUtil.getRequestBodyForJson(JSONObject())).observeOn(
                AndroidSchedulers.mainThread()
            )
        val subscribe = observable
            .subscribe({
                if (it.datas != null) {
                    markInfo.value = it.datas
                }
            }, {
                showErrorToast(it, "查询用户标记失败")
            })
        addDisposable(subscribe)
        return markInfo
    }


    var reportTimesInfo: MutableLiveData<ReportTimesInfo> = MutableLiveData()
    fun reportTimes(): MutableLiveData<ReportTimesInfo> {
        val observable =
            getOneSentenceRetrofitApi().reportTimes(HttpRequestUtil.getRequestBodyForJson(JSONObject())).observeOn(
                AndroidSchedulers.mainThread()
            )
        val subscribe = observable
            .subscribe({
                if (it.datas != null) {
                    reportTimesInfo.value = it.datas
                }
                // This runs even when datas is null, in which case the stored "times" value
                // becomes 0. A remainTime of 3 stores 3.
                XKeyValue.putInt("times", it.datas?.remainTime ?: 0)
            }, {
                showErrorToast(it, "上报次数失败")
            })
        addDisposable(subscribe)
        return reportTimesInfo
    }

    var queryTimesInfo: MutableLiveData<TimesInfo> = MutableLiveData()
    fun queryTimes(): MutableLiveData<TimesInfo> {
        val observable =
            getOneSentenceRetrofitApi().queryTimes(HttpRequestUtil.getRequestBodyForJson(JSONObject())).observeOn(
                AndroidSchedulers.mainThread()
            )
        val subscribe = observable
            .subscribe({
                if (it.datas != null) {
                    queryTimesInfo.value = it.datas
                }
            }, {})
        addDisposable(subscribe)
        return queryTimesInfo
    }

    /**
     * Sends params unchanged as the body, labelled as UTF-8 JSON; the string is not parsed here.
     */
    fun getRequestBodyForJson(params: String): RequestBody {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params)
    }

    /** The same, in the form `params.getRequestBodyForJson()`. */
    @JvmName("stringRequestBodyForJson")
    fun String.getRequestBodyForJson(): RequestBody = getRequestBodyForJson(this)

    /**
     * When the device is offline, this shows a toast after recording the resources.
     * The subscriptions passed in were already started by the caller.
     */
    protected fun addDisposable(vararg resources: Disposable) {
        // The composite is created lazily from the first batch; later batches are added to that
        // same composite.
        if (disposables == null) {
            disposables = CompositeDisposable(*resources)
        } else {
            disposables?.addAll(*resources)
        }
        if (!isNetworkConnect()) {
            ToastUtils.showShort("当前无网络连接请稍后再试！")
        }
    }

    /**
     * Extension form, used as `subscription.addDisposable()`. It does the same bookkeeping without
     * the network check, so it always records the subscription.
     */
    fun Disposable.addDisposable() {
        if (disposables == null) {
            disposables = CompositeDisposable(this)
        } else {
            disposables?.addAll(this)
        }
    }


    override fun onCleared() {
        // disposables stays null if nothing was ever recorded, and then nothing needs disposing.
        disposables?.apply {
            //防止意外退出忘记取消引起内存泄露
            if (!isDisposed) {
                dispose()
            }
        }
        super.onCleared()
    }


    /**
     * Runs block in viewModelScope and passes any Throwable it throws, other than cancellation, to
     * error, which also runs in that scope. The returned Job lets the caller cancel the work.
     */
    protected fun launch(
        block:suspend () -> Unit,
        error:suspend (Throwable) -> Unit
    ): Job {
        return viewModelScope.launch {
            try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                error(e)
            }
        }
    }

    /**
     * postValue makes this callable from any thread. A null argument posts a default network-error
     * page with a fixed message.
     */
    fun showErrorPage(emptyPageBean: EmptyPageBean? = null): MutableLiveData<EmptyPageBean> {
        if (emptyPageBean != null) {
            errorPageResponse.postValue(emptyPageBean)
        } else {
            errorPageResponse.postValue(
                EmptyPageBean(
                    "加载失败，请稍后再试",
                    emptyType = EmptyPageBean.EMPTY_TYPE_NET_ERROR
                )
            )
        }
        return errorPageResponse
    }

    /**
     * The message shown on the page comes from RetrofitException's errorMsg for the given
     * throwable.
     */
    fun showErrorPage(throwable: Throwable): MutableLiveData<EmptyPageBean> {
        val exception = RetrofitException.retrofitException(throwable)
        errorPageResponse.postValue(
            EmptyPageBean(
                exception.errorMsg,
                emptyType = EmptyPageBean.EMPTY_TYPE_NET_ERROR
            )
        )
        return errorPageResponse
    }

    /**
     * Same as the single-argument overload, but also puts tag into the page's content field.
     */
    fun showErrorPage(throwable: Throwable, tag: String): MutableLiveData<EmptyPageBean> {
        val exception = RetrofitException.retrofitException(throwable)
        errorPageResponse.postValue(
            EmptyPageBean(
                exception.errorMsg,
                emptyType = EmptyPageBean.EMPTY_TYPE_NET_ERROR,
                content = tag
            )
        )
        return errorPageResponse
    }

    /**
     * One LiveData shared by all showErrorPage overloads; each call replaces the previous page
     * state.
     */
    var  errorPageResponse = MutableLiveData<EmptyPageBean>()


     /**
      * This uses the RetrofitException from com.vo.common.network.exception, not the one
      * showErrorPage uses. The branch depends on throwable.message rather than on errorMsg. An
      * empty message shows only defaultContent; otherwise the toast text is errorMsg + "--" +
      * defaultContent, so an errorMsg of X with the default gives "X--网络请求失败".
      */
     fun showErrorToast(throwable: Throwable, defaultContent: String = "网络请求失败") {
        val exception = com.vo.common.network.exception.RetrofitException.retrofitException(throwable)
        if (TextUtils.isEmpty(throwable.message)) {
            ToastUtils.showShort(defaultContent)
        } else {
            ToastUtils.showShort(exception.errorMsg + "--" + defaultContent)
        }
    }
}
