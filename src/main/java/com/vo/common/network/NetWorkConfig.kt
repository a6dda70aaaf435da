/*
 * Picks server base addresses and keys from the selected environment and builds Retrofit services
 * on one shared OkHttp setup. Each create method asks a getter for its base address. It then pairs
 * that address with a freshly built client, the custom Gson converter and an RxJava2 adapter that
 * subscribes on the IO scheduler. The getters share environmentType: every call checks it again
 * and caches the chosen string in a private field before returning it. Nothing is fixed at
 * startup, so environmentType must be set before any service or address is first requested.
 */
package com.vo.common.network

import com.vo.common.BaseApplication
import com.vo.common.network.factory.CustomGsonConverterFactory
import com.vo.common.network.interceptor.HeaderInterceptor
import com.vo.common.network.interceptor.LogInterceptor
import com.vo.common.network.interceptor.ResponseInterceptor
import com.zalravia.common.http.persistentcookiejar.PersistentCookieJar
import com.zalravia.common.http.persistentcookiejar.cache.SetCookieCache
import com.zalravia.common.http.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import io.reactivex.schedulers.Schedulers
import okhttp3.Cookie
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.util.concurrent.TimeUnit

/**
 * description 网络请求配置
 *
 */

object NetWorkConfig {

    /*
     *统一控制的 主机地址
     */
    @JvmField var lanRenUrl: String = ""
    /**
     * Like the other address fields, this holds the last value its getter chose; it starts empty
     * and only the matching getter writes it.
     */
    @JvmField var oneSentenceUrl: String = ""
    private var oneSentenceDomain: String = ""
    private var commonUrl: String = ""
    private var h5Url: String = ""
    /**
     * This is filled by getMd5Key when called, not at startup, so reading the field before that
     * call gives the empty initial value.
     */
    @JvmField var md5Key = ""
    private var upLoadMd5Key = ""

    /**
     * 调试服务器
     */
    private val EnvironmentType_Debug = 1

    /**
     * UAT服务器
     */
    private val EnvironmentType_Uat = 2

    /**
     * 正式地址
     */
    private val EnvironmentType_Pro = 3



    /**
     * 服务器环境，下面的地址按照这个为主
     */
    var environmentType = EnvironmentType_Pro

    /**
     * A run or test points every base address at one server (e.g. the backend stand-in) with the
     * Java system property backend.url, e.g. "http://127.0.0.1:8080/"; unset, the hosts below stay.
     */
    private fun standIn(path: String): String? = System.getProperty("backend.url")?.let { it.trimEnd('/') + "/" + path }


    /**
     * This is in seconds and is shared by the connect, write and read timeouts; with 15, each
     * phase of a call may wait up to 15 s before failing.
     */
    private var DEFAULT_TIMEOUT = 15

    private val cookieStore = HashMap<String, List<Cookie>>()

    /**
     * Each call builds a new Retrofit and a new client, so callers that want to reuse connections
     * should keep the returned service rather than call this again.
     */
    fun createOneSentenceService(): INetworkService {
        // The base address is read from getOneSentenceUrl at build time; changing environmentType
        // later does not affect a service already created.
        val retrofit = Retrofit.Builder()
            .baseUrl(getOneSentenceUrl())
            .client(okHttpClient)
            .addConverterFactory(CustomGsonConverterFactory.create())
            .addCallAdapterFactory(
                RxJava2CallAdapterFactory.createWithScheduler(
                    Schedulers.io()
                )
            )
            .build()
        return retrofit.create(INetworkService::class.java)
    }

    fun createLanRenService(): INetworkService {
        val retrofit = Retrofit.Builder()
            .baseUrl(getLanRenUrl())
            .client(okHttpClient)
            .addConverterFactory(CustomGsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
        return retrofit.create(INetworkService::class.java)
    }

    fun createCommonService(): INetworkService {
        val retrofit = Retrofit.Builder()
            .baseUrl(getCommonUrl())
            .client(okHttpClient)
            .addConverterFactory(CustomGsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
        return retrofit.create(INetworkService::class.java)
    }

    /**
     * This is a computed property: every read builds a new OkHttpClient with its own cookie jar,
     * so no client instance is shared between services.
     */
    private val okHttpClient: OkHttpClient
        get() {
            // Cookies are held in memory by SetCookieCache and persisted through
            // SharedPreferences, which needs BaseApplication.instance to be ready before the first
            // service is created.
            val cookieJar = PersistentCookieJar(
                SetCookieCache(),
                SharedPrefsCookiePersistor(BaseApplication.instance)
            )
            // Application interceptors run in the order they are added, so the log interceptor is
            // reached last and sees the request as the header and response interceptors pass it
            // on.
            return OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .addInterceptor(HeaderInterceptor())
                .addInterceptor(ResponseInterceptor())
                .addInterceptor(LogInterceptor())
                .cookieJar(cookieJar)
                .connectTimeout(DEFAULT_TIMEOUT.toLong(), TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT.toLong(), TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT.toLong(), TimeUnit.SECONDS)
                .build()
        }

    /**
     * Debug (1) assigns the http test address, and Uat (2) and Pro (3) the https one, as in every
     * getter here. For any other value no branch matches, so the method returns whatever this
     * field last held, which is empty if it was never set.
     */
    fun getOneSentenceUrl(): String {
        when (environmentType) {
            EnvironmentType_Debug -> {
                oneSentenceUrl = "http://s4.app-service.example/ygone/"
            }
            EnvironmentType_Uat, EnvironmentType_Pro -> {
                oneSentenceUrl = "https://one.app-service.example/ygone/"
            }
        }
        // The returned addresses end in a slash, which Retrofit requires of a base URL.
        standIn("ygone/")?.let { oneSentenceUrl = it }
        return oneSentenceUrl
    }

    /**
     * This uses the same environment choice as getOneSentenceUrl but leaves out the path segment,
     * giving only the scheme and host for building page links.
     */
    fun getOneSentenceDomain(): String {
        when (environmentType) {
            EnvironmentType_Debug -> {
                oneSentenceDomain = "http://s4.app-service.example/"
            }
            EnvironmentType_Uat, EnvironmentType_Pro -> {
                oneSentenceDomain = "https://one.app-service.example/"
            }
        }
        standIn("")?.let { oneSentenceDomain = it }
        return oneSentenceDomain
    }

    fun getLanRenUrl(): String {
        when (environmentType) {
            EnvironmentType_Debug -> {
                lanRenUrl = "http://s4.app-service.example/flipped/"
            }
            EnvironmentType_Uat, EnvironmentType_Pro -> {
                lanRenUrl = "https://flipped.app-service.example/flipped/"
            }
        }
        standIn("flipped/")?.let { lanRenUrl = it }
        return lanRenUrl
    }

    fun getCommonUrl(): String {
        when (environmentType) {
            EnvironmentType_Debug -> {
                commonUrl = "http://s4.app-service.example/universal/"
            }
            EnvironmentType_Uat, EnvironmentType_Pro -> {
                commonUrl = "https://s5.app-service.example/universal/"
            }
        }
        standIn("universal/")?.let { commonUrl = it }
        return commonUrl
    }

    fun getH5Url(): String {
        when (environmentType) {
            EnvironmentType_Debug -> {
                h5Url = "http://s4.app-service.example/web/"
            }
            EnvironmentType_Uat, EnvironmentType_Pro -> {
                h5Url = "https://flipped.app-service.example/web/"
            }
        }
        standIn("web/")?.let { h5Url = it }
        return h5Url
    }

    /**
     * Both branches assign the same string, so switching environmentType does not change the key
     * returned.
     */
    fun getMd5Key(): String {
        when (environmentType) {
            EnvironmentType_Debug -> {
                md5Key = "YOUR_MD5_KEY"
            }
            EnvironmentType_Uat, EnvironmentType_Pro -> {
                md5Key = "YOUR_MD5_KEY"
            }
        }
        return md5Key
    }

    fun getUploadMd5Key(): String {
        when (environmentType) {
            EnvironmentType_Debug -> {
                upLoadMd5Key = "YOUR_UPLOAD_MD5_KEY"
            }
            EnvironmentType_Uat, EnvironmentType_Pro -> {
                upLoadMd5Key = "YOUR_UPLOAD_MD5_KEY"
            }
        }
        return upLoadMd5Key
    }


    /**
     * Unlike the other getters, this ignores environmentType and keeps no cached field.
     */
    fun getJMKey(): String {
        return "YOUR_JM_KEY"
    }

    // read as properties by the interceptors and HttpRequestUtil
    val JMKey: String @JvmName("jmKeyValue") get() = getJMKey()
    val jMKey: String @JvmName("jmKeyValue2") get() = getJMKey()
    val uploadMd5Key: String @JvmName("uploadMd5KeyValue") get() = getUploadMd5Key()

}
