/*
 * Base ViewModel that screens extend to make shared network calls and receive the results as
 * LiveData. Each request method builds a JSON or file body through HttpRequestUtil and calls one
 * of four lazily created Retrofit services, then observes on the Android main thread. It writes
 * the result into a matching LiveData field and, where a jsbridge CallBackFunction is given,
 * answers it with JSON or the string "net_error". Every subscription is registered in one shared
 * CompositeDisposable, which onCleared disposes. Failures go to errorPageResponse or to a toast,
 * both mapped through RetrofitException.retrofitException.
 */
package com.zalravia.common.base.mvvm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONObject
import com.apkfuns.logutils.LogUtils
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.google.gson.Gson
import com.zalravia.common.config.BinfenRetrofitApis
import com.zalravia.common.config.CommonRetrofitApis
import com.zalravia.common.config.FlipRetrofitApis
import com.zalravia.common.config.VORetrofitApis
import com.zalravia.common.http.HttpRequestUtil
import com.zalravia.common.http.NetWorkConfig
import com.zalravia.common.http.ResponeThrowable
import com.zalravia.common.http.RetrofitException
import com.zalravia.common.util.CustomGsonConverterFactory
import com.zalravia.common.util.DBUtil
import com.zalravia.common.util.ToastUtils
import com.zalravia.library_model.base.CommonResponse
import com.zalravia.library_model.bean.AppConfigDatas
import com.zalravia.library_model.bean.EmptyPageBean
import com.zalravia.library_model.bean.LanrenMarkInfoDatas
import com.vo.common.bean.RefreshTokenDatas
import com.zalravia.library_model.bean.UpLoadFileDatas
import com.zalravia.library_model.bean.UserInfoData
import com.zalravia.library_model.bean.UserVipInfoDatas
import com.zalravia.library_model.bean.WordsTranslateData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * @Description viewModel的基础类 负责处理通用的一些网路请求
 */
open class CommonViewModel : ViewModel() {

    /** 页面根布局错误显示类  */
    var errorPageResponse = MutableLiveData<EmptyPageBean>()
    /**
     * Holds the refreshed token payload; it is posted only when the refresh response carries a
     * non-null accessToken.
     */
    var requestToken = MutableLiveData<RefreshTokenDatas>()

    /** app初始化配置  */
    var requestAppConfig = MutableLiveData<AppConfigDatas>()

    /** app用户初始化数据  */
    var requestUserInfo = MutableLiveData<UserInfoData>()
    /**
     * Receives the VIP info on success; on failure it keeps its old value and the error page and
     * toast are used instead.
     */
    var requestUserVipInfo = MutableLiveData<UserVipInfoDatas>()

    /** 上传图片返回  */
    var requestUploadImage = MutableLiveData<UpLoadFileDatas>()

    /** 上传文件返回  */
    var requestUploadFile = MutableLiveData<UpLoadFileDatas>()

    /** 分享码的数据  */
    val shareCodeData: MutableLiveData<String> = MutableLiveData()

    /** 单词信息的数据  */
    val wordInfo: MutableLiveData<WordsTranslateData> = MutableLiveData()

    /** 标注的单词信息的数据  */
    val markInfoData: MutableLiveData<LanrenMarkInfoDatas> = MutableLiveData()

    /** 是否显示广告  */
    var isShowAd: MutableLiveData<Boolean> = MutableLiveData()

    /** 组合订阅  */
    private var disposables: CompositeDisposable? = null

    /** 一言接口  */
    private var voRetrofitApis: VORetrofitApis? = null
        /**
         * 一言接口
         */
        get() {
            // Lazy getter: the service is built on first read and cached in the backing field, so
            // later reads return the same instance.
            if (field == null) {
                field = NetWorkConfig.createOneSentenceService()
            }
            return field
        }

    /** 网络请求接口  */
    private var flipRetrofitApis: FlipRetrofitApis? = null
        /**
         * 网络请求接口
         */
        get() {
            if (field == null) {
                field = NetWorkConfig.createFlipService()
            }
            return field
        }

    /** 网络请求接口  */
    private var binfenRetrofitApis: BinfenRetrofitApis? = null
        /**
         * 网络请求接口
         */
        get() {
            if (field == null) {
                field = NetWorkConfig.createBinfenService()
            }
            return field
        }

    /** 网络请求接口  */
    private var commonRetrofitApis: CommonRetrofitApis? = null
        /**
         * 网络请求接口
         */
        get() {
            if (field == null) {
                field = NetWorkConfig.createCommonService()
            }
            return field
        }

    /**
     * 添加订阅者
     *
     * @param resources
     */
    protected fun addDisposable(vararg resources: Disposable) {
        // The composite is created on first use with the given disposables, and later calls append
        // to it, so every request below ends up in this one container.
        if (disposables == null) {
            disposables = CompositeDisposable(*resources)
        } else {
            disposables?.addAll(*resources)
        }
    }

    /**
     * 添加订阅者
     */
    fun Disposable.addDisposable() {
        // Extension form, used as disposable.addDisposable(); it follows the same
        // create-then-append rule and feeds the same composite as the vararg form.
        if (disposables == null) {
            disposables = CompositeDisposable(this)
        } else {
            disposables?.addAll(this)
        }
    }

    override fun onCleared() {
        // The null check is needed because the composite exists only after a request has started.
        // Disposing cancels every in-flight subscription, so no LiveData or JS callback fires
        // after clearing. A disposed CompositeDisposable stays disposed and disposes anything
        // added to it later.
        if (disposables != null && !disposables!!.isDisposed) {
            disposables?.dispose()
        }
        super.onCleared()
    }

    /**
     * 获取json样式的请求体
     *
     * @param params 比如'{"page": "2"}'
     * @return
     */
    fun getRequestBodyForJson(params: String): RequestBody {
        // Wraps the string unchanged with a UTF-8 JSON content type, so params must already be
        // valid JSON; for example '{"page": "2"}' is sent as-is.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params)
    }

    /** 回调异常页  */
    fun showErrorPage(bean: EmptyPageBean? = null): MutableLiveData<EmptyPageBean> {
        // postValue lets this run from any thread. The value is delivered later on the main
        // thread, and several quick posts may collapse into the last one.
        if (bean != null) {
            errorPageResponse.postValue(bean)
        } else {
            // With no bean, a generic load-failure message with the network-error type is posted.
            errorPageResponse.postValue(
                EmptyPageBean(
                    "加载失败，请稍后再试",
                    EmptyPageBean.EMPTY_TYPE_NET_ERROR
                )
            )
        }
        // Returns the same LiveData instance so callers can observe it straight from the call.
        return errorPageResponse
    }

    /** 回调异常页  */
    fun showErrorPage(throwable: Throwable): MutableLiveData<EmptyPageBean> {
        // The throwable is mapped to a ResponeThrowable, whose errorMsg becomes the page text.
        val responeThrowable: ResponeThrowable = RetrofitException.retrofitException(throwable)
        errorPageResponse.postValue(
            EmptyPageBean(
                responeThrowable.errorMsg,
                EmptyPageBean.EMPTY_TYPE_NET_ERROR
            )
        )
        return errorPageResponse
    }

    /** 回调异常页  */
    fun showErrorPage(
        throwable: Throwable,
        tag: String
    ): MutableLiveData<EmptyPageBean> {
        // Same as the one-argument form but passes tag into EmptyPageBean; requestUploadImage, for
        // example, passes "上传失败" so observers can tell upload failures apart.
        val responeThrowable: ResponeThrowable = RetrofitException.retrofitException(throwable)
        errorPageResponse.postValue(
            EmptyPageBean(
                responeThrowable.errorMsg,
                EmptyPageBean.EMPTY_TYPE_NET_ERROR,
                tag
            )
        )
        return errorPageResponse
    }

    /** 展示后台返回的错误  */
    fun showErrorToast(
        throwable: Throwable,
        defaultContent: String = "网络请求失败"
    ) {
        val responeThrowable: ResponeThrowable =
            RetrofitException.retrofitException(throwable)
        // The check uses the raw throwable's message, not the mapped errorMsg. An exception with
        // no message shows only defaultContent; otherwise the toast reads errorMsg, then "--",
        // then defaultContent, e.g. "<errorMsg>--网络请求失败".
        if (TextUtils.isEmpty(throwable.message)) {
            ToastUtils.showShort(defaultContent)
        } else {
            ToastUtils.showShort("${responeThrowable.errorMsg}--${defaultContent}")
        }
    }

    /** 展示后台返回的错误  */
    fun showErrorToast(throwable: Throwable) {
        val responeThrowable: ResponeThrowable =
            RetrofitException.retrofitException(throwable)
        // Shows only the mapped errorMsg, with no default suffix.
        showToast(responeThrowable.errorMsg)
    }

    /**
     * Delegates to the package-level showToast in com.zalravia.common.util.
     */
    fun showToast(msg: String) {
        com.zalravia.common.util.showToast(msg)
    }

    /**
     * 一言接口
     */
    fun getOneSentenceRetrofitApi(): VORetrofitApis {
        // The !! relies on the lazy getter filling the field. Each of these four accessors
        // triggers creation of its service on first call.
        return voRetrofitApis!!
    }

    /** Kotlin callers read the service above as a property. */
    val oneSentenceRetrofitApi: VORetrofitApis
        @JvmName("oneSentenceRetrofitApiProperty") get() = getOneSentenceRetrofitApi()

    /** 网络请求接口  */
    fun getFlipRetrofitApi(): FlipRetrofitApis {
        return this.flipRetrofitApis!!
    }

    /** 网络请求接口  */
    fun getCommonRetrofitApi(): CommonRetrofitApis {
        return this.commonRetrofitApis!!
    }

    /** The same services under the property names the flip view models read. */
    val flipRetrofitApi: FlipRetrofitApis
        @JvmName("flipRetrofitApiProperty") get() = getFlipRetrofitApi()

    val commonRetrofitApi: CommonRetrofitApis
        @JvmName("commonRetrofitApiProperty") get() = getCommonRetrofitApi()

    /** 网络请求接口  */
    fun getBinfenRetrofitApi(): BinfenRetrofitApis {
        return this.binfenRetrofitApis!!
    }

    /**
     * 获取app的初始化配置
     */
    fun requestAppConfig(): MutableLiveData<AppConfigDatas> {
        // The body is an empty JSON object. Results arrive on the main thread, so the subscriber
        // can set value directly.
        val observable =
            getFlipRetrofitApi().getAppConfig(HttpRequestUtil.getRequestBodyForJson(JSONObject())).observeOn(
                AndroidSchedulers.mainThread()
            )
        // On error only a toast is shown; requestAppConfig keeps its previous value, so observers
        // get no update.
        val disposable: Disposable = observable.subscribe(Consumer { t ->
            requestAppConfig.value = t.datas
        }, Consumer { e ->
            showErrorToast(e)
        })
        addDisposable(disposable)
        return requestAppConfig
    }

    /** 刷新token  */
    fun requestToken(jsCallBack: CallBackFunction? = null): MutableLiveData<RefreshTokenDatas> {
        // The body carries the refreshToken of the current user record from DBUtil; when no record
        // exists, the value put is null.
        val jSONObject = JSONObject()
        jSONObject.put(
            "refreshToken",
            DBUtil.getPresentCustomDB()?.refreshToken
        )
        val observable =
            getFlipRetrofitApi().refreshTokenDatas(HttpRequestUtil.getRequestBodyForJson(jSONObject)).observeOn(
                AndroidSchedulers.mainThread()
            )
        // Success needs both datas and datas.accessToken to be non-null; any other response
        // answers the JS side with "net_error".
        val disposable: Disposable = observable.subscribe(Consumer { t ->
            if (t.datas != null && t.datas?.accessToken != null) {
                // The current record gets the new token and expiry in memory, then is saved with
                // update(id), but only when the record has an id.
                val presentCustomDB = DBUtil.getPresentCustomDB()
                presentCustomDB?.accessToken = t.datas?.accessToken
                presentCustomDB?.expiresSecond = t.datas?.expiresSecond
                DBUtil.getPresentCustomDB()?.id?.let {
                    presentCustomDB?.update(it)
                }
                requestToken.postValue(t.datas)
                // The JS callback receives the new access token, or an empty string if there was
                // no record.
                jsCallBack?.onCallBack(presentCustomDB?.accessToken ?: "")
            } else {
                jsCallBack?.onCallBack("net_error")
            }
        }, Consumer { e ->
            jsCallBack?.onCallBack("net_error")
            showErrorToast(e)
        })
        // In the error branch above, a toast is shown and the JS side gets "net_error".
        disposable.addDisposable()
        return requestToken
    }

    /**
     * 获取 各种用户数据
     */
    fun requestUserInfo(jsCallBack: CallBackFunction? = null): MutableLiveData<UserInfoData> {
        val observable: Observable<CommonResponse<UserInfoData>> =
            getFlipRetrofitApi().getUserInfo(HttpRequestUtil.getRequestBodyForJson(JSONObject())).observeOn(
                AndroidSchedulers.mainThread()
            )
        // isSuccess chooses the path. On success, non-null datas is also written to the local user
        // record before it is published.
        val disposable: Disposable = observable.subscribe(Consumer { t ->
            if (t.isSuccess) {
                if (t.datas != null) {
                    DBUtil.updatePresentCustomInfo(t.datas!!)
                }
                requestUserInfo.value = t.datas
                // Gson serializes datas into the JSON string passed to the JS callback; null datas
                // becomes the text "null".
                jsCallBack?.onCallBack(Gson().toJson(t.datas))
            } else {
                // Both failure paths publish an empty UserInfoData instead of leaving the field
                // untouched, so observers always get a value and the JS side gets "net_error".
                requestUserInfo.value = UserInfoData()
                jsCallBack?.onCallBack("net_error")
                showToast(t.message ?: "")
            }
        }, Consumer { e ->
            requestUserInfo.value = UserInfoData()
            jsCallBack?.onCallBack("net_error")
            showErrorToast(e)
        })
        disposable.addDisposable()
        return requestUserInfo
    }

    /** 获取用户vip信息  */
    fun requestUserVipInfo(jsCallBack: CallBackFunction? = null): MutableLiveData<UserVipInfoDatas> {
        // Unlike requestUserInfo, failures here drive the error page as well as a toast. A
        // non-success response shows the default error page, and a thrown error shows its mapped
        // message.
        val observable = getFlipRetrofitApi()
            .getUserVipInfo(HttpRequestUtil.getRequestBodyForJson(JSONObject()))
            .observeOn(AndroidSchedulers.mainThread())
        val disposable: Disposable = observable.subscribe({
            if (it.isSuccess) {
                requestUserVipInfo.postValue(it.datas)
                jsCallBack?.onCallBack(Gson().toJson(it.datas))
            } else {
                jsCallBack?.onCallBack("net_error")
                showErrorPage()
                showToast(it.message ?: "")
            }
        }, { e ->
            jsCallBack?.onCallBack("net_error")
            showErrorPage(e)
            showErrorToast(e)
        })
        disposable.addDisposable()
        return requestUserVipInfo
    }

    /**
     * 上传图片
     * @param file java.io.File 文件
     */
    fun requestUploadImage(file: File): MutableLiveData<UpLoadFileDatas> {
        // The file body comes from HttpRequestUtil.getRequestBodyForFile. observeOn is applied
        // where the subscription is made, which moves results to the main thread as in the other
        // methods.
        val observable: Observable<CommonResponse<UpLoadFileDatas>> =
            getCommonRetrofitApi().requestUploadImage(HttpRequestUtil.getRequestBodyForFile(file))
        val disposable: Disposable = observable.observeOn(AndroidSchedulers.mainThread())
            .subscribe({ it ->
                if (it.isSuccess) {
                    requestUploadImage.value = it.datas
                } else {
                    // A null server message falls back to a generic retry text.
                    showToast(it.message ?: "网络请求失败,请稍后重试~")
                }
            }, { t -> showErrorPage(t, "上传失败") })
        // Transport errors go to the error page, tagged with the upload-failure text, rather than
        // to a toast.
        disposable.addDisposable()
        return requestUploadImage
    }

    /** The list form: each file of the list is uploaded as above. */
    fun requestUploadImage(files: List<File?>) = files.filterNotNull().forEach { requestUploadImage(it) }

    /**
     * 上传文件 任意类型文件
     * @param file java.io.File 文件
     */
    fun requestUploadFile(file: File): MutableLiveData<UpLoadFileDatas> {
        // Same flow as requestUploadImage but uses requestUploadFile on the common service and
        // publishes to requestUploadFile; transport errors become a toast instead of an error
        // page.
        val observable =
            getCommonRetrofitApi().requestUploadFile(HttpRequestUtil.getRequestBodyForFile(file))
                .observeOn(AndroidSchedulers.mainThread())
        val disposable: Disposable = observable.subscribe({
            if (it.isSuccess) {
                requestUploadFile.postValue(it.datas)
            } else {
                showToast(it.message ?: "网络请求失败,请稍后重试~")
            }
        }, { e ->
            showErrorToast(e)
        })
        disposable.addDisposable()
        return requestUploadFile
    }

    /**
     * @param fileName 文件名字
     * @param type 文件夹类型mp3;sbook;sound
     */
    fun getShareCode(fileName: String?, type: String? = "") {
        // Each call builds its own Retrofit instead of using the cached services. It targets
        // NetWorkConfig.flipProjectUrl with the shared okHttpClient, CustomGsonConverterFactory
        // and an RxJava2 adapter that subscribes on Schedulers.io, and uses the CommonRetrofitApis
        // interface on that base URL.
        val commonRetrofitService = Retrofit.Builder()
            .baseUrl(NetWorkConfig.flipProjectUrl)
            .client(NetWorkConfig.okHttpClient)
            .addConverterFactory(CustomGsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build().create(CommonRetrofitApis::class.java)
        val jSONObject = JSONObject()
        jSONObject["fileName"] = fileName
        jSONObject["type"] = type
        val observable =
            commonRetrofitService.getShareCode(HttpRequestUtil.getRequestBodyForJson(jSONObject)).observeOn(
                AndroidSchedulers.mainThread()
            )
        val disposable: Disposable = observable.subscribe({
            // datas is cast to a nullable String, and only a non-empty code is published. A null
            // or empty result leaves shareCodeData unchanged, and errors are only logged.
            val result = it.datas as String?
            if (!result.isNullOrEmpty()) {
                shareCodeData.value = result
            }
        }, { t ->
            LogUtils.e(t)
        })
        disposable.addDisposable()
    }

    /**
     * 查询单词的音标等相关信息
     * @param word
     */
    fun queryWordInfo(word: String) {
        val jSONObject = JSONObject()
        jSONObject["word"] = word
        // Each query creates a new Flip service rather than the cached one; the network work runs
        // on io and results arrive on the main thread.
        val observable =
            NetWorkConfig.createFlipService().queryWordInfoNew(HttpRequestUtil.getRequestBodyForJson(jSONObject))
                .debounce(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        val disposable: Disposable = observable.subscribe({
            // A non-success response leaves wordInfo unchanged.
            if (it.isSuccess) {
                wordInfo.value = it.datas
            }
        }, {
            // On error, a placeholder with the queried word and empty uk and us phonetics is
            // published, so the UI still gets a value for that word.
            val data = WordsTranslateData()
            data.word = word
            data.ukphone = ""
            data.usphone = ""
            wordInfo.value = data
        })
        disposable.addDisposable()
    }

    /**
     * 指南视频的添加事件
     * @param action
     */
    fun addGuideVideoAction(action: String?) {
        // Fire-and-forget: both subscriber callbacks are empty, so results and errors are ignored.
        // The subscription is still tracked, so clearing the ViewModel cancels it.
        val retrofitApis = NetWorkConfig.createFlipService()
        val jSONObject = JSONObject()
        jSONObject["action"] = action
        val observable = retrofitApis.guideVideoActionAdd(HttpRequestUtil.getRequestBodyForJson(jSONObject))
            .subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
            )
        val disposable: Disposable = observable.subscribe({ }, { })
        disposable.addDisposable()
    }

    /** 获取标注单词信息 */
    fun getMarkInfo() {
        // The body is HttpRequestUtil.emptyRequestBody() rather than an empty JSON object.
        val observable =
            NetWorkConfig.createFlipService().queryMarkInfo(HttpRequestUtil.emptyRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        val disposable: Disposable = observable.subscribe({
            // Null datas leaves markInfoData as it is; errors publish an empty LanrenMarkInfoDatas
            // instead.
            if (it.datas != null) {
                markInfoData.value = it.datas!!
            }
        }, {
            markInfoData.value = LanrenMarkInfoDatas()
        })
        disposable.addDisposable()
    }

    /**
     * 弹框事件处理
     * @param id 弹框id
     */
    fun addDialogEventAction(id: String?) {
        // Same fire-and-forget shape as addGuideVideoAction, sending the id under the key "id".
        val retrofitApis = NetWorkConfig.createFlipService()
        val jSONObject = JSONObject()
        jSONObject["id"] = id
        val observable = retrofitApis.addDialogActionEvent(HttpRequestUtil.getRequestBodyForJson(jSONObject))
            .subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
            )
        val disposable: Disposable = observable.subscribe({ }, { })
        disposable.addDisposable()
    }

    /**
     * 查询广告信息
     * @param fileName 文件名
     */
    fun getShowAd(fileName: String?) {
        val retrofitApis = NetWorkConfig.createFlipService()
        val jSONObject = JSONObject()
        jSONObject["fileName"] = fileName
        val observable = retrofitApis.getAdShow(HttpRequestUtil.getRequestBodyForJson(jSONObject))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val disposable: Disposable = observable.subscribe({
            // datas is read as a nullable Double and truncated to Int, and null gives 0. For
            // example, 3.0 becomes 3, which sets isShowAd to true and sends
            // addDialogEventAction("3"); 0 or null sets false and sends no event.
            val result = (it.datas as Double?)?.toInt() ?: 0
            isShowAd.value = result != 0
            if (result != 0) {
                addDialogEventAction(result.toString())
            }
        }, { })
        // Errors are swallowed, leaving isShowAd unchanged.
        disposable.addDisposable()
    }

    /**
     * 开始协同,内部会自动关闭协同
     *
     * @param block 执行的代码
     * @param error 失败执行
     */
    protected fun launch(
        block: suspend () -> Unit,
        error: suspend (Throwable) -> Unit
    ) =
        viewModelScope.launch {
            // block runs in viewModelScope, so it is cancelled when the ViewModel is cleared. The
            // CancellationException raised on cancellation is rethrown; any other Throwable is
            // caught and passed to error.
            try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                error(e)
            }
        }
}
