/*
 * Picks server base URLs and signing keys for the current environment and builds Retrofit API
 * clients on top of them. Every create method asks a URL getter for its base address, asks
 * getOkHttpClient for a fresh client, and binds one API interface with a custom Gson converter and
 * an RxJava2 adapter. The URL and key getters all read the shared mutable environmentType on each
 * call and store their answer in a private field before returning it. For a switch of environment
 * to take effect, environmentType must change before a service is created, because a built service
 * keeps the base URL it was given.
 */
package com.zalravia.common.http

import com.zalravia.common.CommonApplication
import com.zalravia.common.config.BinfenRetrofitApis
import com.zalravia.common.config.CommonRetrofitApis
import com.zalravia.common.config.FlipRetrofitApis
import com.zalravia.common.config.VORetrofitApis
import com.zalravia.common.http.persistentcookiejar.PersistentCookieJar
import com.zalravia.common.http.persistentcookiejar.cache.SetCookieCache
import com.zalravia.common.http.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.zalravia.common.util.CustomGsonConverterFactory

import io.reactivex.schedulers.Schedulers

import java.util.HashMap
import java.util.concurrent.TimeUnit

import okhttp3.ConnectionPool
import okhttp3.Cookie
import okhttp3.HttpUrl
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object NetWorkConfig {
    //当前所在环境
    val EnvironmentType_Local = 0
    val EnvironmentType_Test = 1
    val EnvironmentType_Uat = 2
    val EnvironmentType_Pro = 3
    /**
     * Read by every getter on every call, so a change here affects later create calls only. A
     * value outside the four constants matches no branch, and each getter then returns whatever
     * its field last held.
     */
    var environmentType = EnvironmentType_Pro
    @JvmName("changeEnvironmentType") fun setEnvironmentType(type: Int) { environmentType = type }

    /**
     * A run or test points every base address at one server (e.g. the backend stand-in) with the
     * Java system property backend.url, e.g. "http://127.0.0.1:8080/"; unset, the hosts below stay.
     */
    private fun standIn(path: String): String? = System.getProperty("backend.url")?.let { it.trimEnd('/') + "/" + path }
    /**
     * Each field holds the last value its getter computed and is overwritten on the next call.
     */
    private var oneSentenceUrl = ""
    private var oneSentenceDomain=""
    private var binfenUrl = ""
    private var flipUrl = ""
    private var commonUrl = ""
    @JvmField var h5Url = ""
    private var md5Key = ""
    private var upLoadMd5Key = ""


    /**
     * Used in seconds for the connect, write and read timeouts alike, so 15 gives each phase its
     * own 15-second limit.
     */
    private var DEFAULT_TIMEOUT = 15
    private val cookieStore: HashMap<String, List<Cookie>> = HashMap<String, List<Cookie>>()

    /**
     * Retrofit为Interface层做了更多的封装（适配器模式）
     * 适配器（抽象目标接口）：（Call，后台返回一个Call，Retrofit封装好了）
     * 具体的适配（实现类）：（OK/Android Async + Handler等等），每个网络框架具体的实现，retrofit是基于okhttp实现的，还有其他版本的retrofit可以使用其他的底层网络实现。
     */

    // 建造者模式 构建复杂度较高的对象
    fun <S> createService(serviceClass: Class<S>): S {
        // Generic builder for any API interface against the flip base URL. Each call makes a new
        // Retrofit and a new OkHttpClient, so services do not share a connection pool.
        return Retrofit.Builder()
            .baseUrl(getFlipProjectUrl())
            .client(getOkHttpClient())
            .addConverterFactory(CustomGsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
            .create(serviceClass)
    }

    /**
     * Local shares the Test base URL and Uat the Pro one, as in getOneSentenceUrl.
     */
    fun createOneSentenceService(): VORetrofitApis {
        return Retrofit.Builder()
            .baseUrl(getOneSentenceUrl())
            .client(getOkHttpClient())
            .addConverterFactory(CustomGsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
            .create(VORetrofitApis::class.java)
    }


    /**
     * Fixed to the flip base URL, with the same converter and call adapter as the other services.
     */
    fun createFlipService(): FlipRetrofitApis {
        return Retrofit.Builder()
            .baseUrl(getFlipProjectUrl())
            .client(getOkHttpClient())
            .addConverterFactory(CustomGsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
            .create(FlipRetrofitApis::class.java)
    }

    /**
     * With the default parameter this behaves like the no-argument version. Passing null
     * explicitly also falls back to the flip URL through the elvis operator.
     */
    fun createFlipService(baseUrl: String? = getFlipProjectUrl()): FlipRetrofitApis {
        return Retrofit.Builder()
            .baseUrl(baseUrl ?: getFlipProjectUrl())
            .client(getOkHttpClient())
            .addConverterFactory(CustomGsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
            .create(FlipRetrofitApis::class.java)
    }

    /**
     * The function is inline and reified, so T::class.java resolves at each call site. Because it
     * is public and inline, everything it calls, such as getFlipProjectUrl and getOkHttpClient,
     * must also be public.
     */
    inline fun <reified T> createFlipServiceOf(): T {//kotlin版本泛型类的实例化
        return Retrofit.Builder()
            .baseUrl(getFlipProjectUrl())
            .client(getOkHttpClient())
            .addConverterFactory(CustomGsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
            .create(T::class.java)
    }
    /**
     * Its base URL comes from getBinfenProjectUrl, which also has a local address on the LAN.
     */
    fun createBinfenService(): BinfenRetrofitApis {
        return Retrofit.Builder()
            .baseUrl(getBinfenProjectUrl())
            .client(getOkHttpClient())
            .addConverterFactory(CustomGsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
            .create(BinfenRetrofitApis::class.java)
    }

    /**
     * Binds the shared API interface to the base URL from getCommProjectUrl.
     */
    fun createCommonService(): CommonRetrofitApis {
        return Retrofit.Builder()
            .baseUrl(getCommProjectUrl())
            .client(getOkHttpClient())
            .addConverterFactory(CustomGsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
            .create(CommonRetrofitApis::class.java)
    }


    /**
     * Builds a new client, cookie jar included, on every call. Cookies reach other clients only
     * through the SharedPreferences-backed persistor built from the application context.
     */
    fun getOkHttpClient(): OkHttpClient {
        // 使用此实现创建 cookie jar
        val cookieJar = PersistentCookieJar(
            SetCookieCache(),
            SharedPrefsCookiePersistor(CommonApplication.getApplicationContext())
        )
        // OkHttp runs application interceptors in the order they are added for requests and in
        // reverse for responses. HeadsInterceptor therefore changes the request before it is
        // logged, and LogIntercepter sees the raw response before ResponseInterceptor does. The
        // pool keeps up to 10 idle connections for 5 minutes each.
        return OkHttpClient.Builder()
            .retryOnConnectionFailure(true)

            //添加App的公共参数
            .addInterceptor(HeadsInterceptor())
            //添加拦截到的响应结果
            .addInterceptor(ResponseInterceptor())
            //添加log 日志
            .addInterceptor(LogIntercepter())

            // 通过这个地方解决本地cookie 持久化
            .cookieJar(cookieJar)

            .connectionPool(ConnectionPool(10, 5L, TimeUnit.MINUTES))
            //超时设置
            .connectTimeout(DEFAULT_TIMEOUT.toLong(), TimeUnit.SECONDS)
            .writeTimeout(DEFAULT_TIMEOUT.toLong(), TimeUnit.SECONDS)
            .readTimeout(DEFAULT_TIMEOUT.toLong(), TimeUnit.SECONDS)
            .build()
    }

    /**
     * Chooses one base URL per environment constant and caches it in binfenUrl. For example,
     * environmentType 2 picks the UAT address.
     */
    fun getBinfenProjectUrl(): String {
        if (environmentType == EnvironmentType_Local) {
            binfenUrl = "http://192.168.10.112:8873/app-test/" //本地环境
        } else if (environmentType == EnvironmentType_Test) {
            binfenUrl = "https://s4.learnhub.example/app-test/"  //测试环境
        } else if (environmentType == EnvironmentType_Uat) {
            binfenUrl = "https://uat.learnhub.example/app/"  //uat 预发布环境
        } else if (environmentType == EnvironmentType_Pro) {
            binfenUrl = "https://s3.learnhub.example/app/"   //生成环境
        }
        standIn("app/")?.let { binfenUrl = it }
        return binfenUrl
    }
    //一言配音服务接口地址
    fun getOneSentenceUrl(): String {
        // Local goes with Test and Uat with Pro, the two groups getMd5Key uses.
        if (environmentType == EnvironmentType_Local || environmentType == EnvironmentType_Test) {
            oneSentenceUrl = "https://s4.learnhub.example/ygone/"  //测试环境
        } else if (environmentType == EnvironmentType_Uat || environmentType == EnvironmentType_Pro) {
            oneSentenceUrl = "https://one.learnhub.example/ygone/"   //生成环境
        }
        standIn("ygone/")?.let { oneSentenceUrl = it }
        return oneSentenceUrl
    }
    //一言域名地址
    fun getOneSentenceDomain(): String {
        // Pairs with getOneSentenceUrl: the same two groups, giving the host root without the
        // service path.
        if (environmentType == EnvironmentType_Local || environmentType == EnvironmentType_Test) {
            oneSentenceDomain = "https://s4.learnhub.example/"  //测试环境
        } else if (environmentType == EnvironmentType_Uat || environmentType == EnvironmentType_Pro) {
            oneSentenceDomain = "https://one.learnhub.example/"   //生成环境
        }
        standIn("")?.let { oneSentenceDomain = it }
        return oneSentenceDomain
    }
    /**
     * All four branches currently assign the same address, so the choice of environment does not
     * change the flip service host.
     */
    fun getFlipProjectUrl(): String {
        if (environmentType == EnvironmentType_Local) {
            flipUrl = "https://flipped.learnhub.example/flipped/" //本地环境
        } else if (environmentType == EnvironmentType_Test) {
            flipUrl = "https://flipped.learnhub.example/flipped/"   //测试环境
        } else if (environmentType == EnvironmentType_Uat) {
            flipUrl = "https://flipped.learnhub.example/flipped/"   //uat 预发布环境
        } else if (environmentType == EnvironmentType_Pro) {
            flipUrl = "https://flipped.learnhub.example/flipped/"   //生成环境
        }
        standIn("flipped/")?.let { flipUrl = it }
        return flipUrl
    }

    /**
     * Uat and Pro share one host here, while Local points at a LAN address over plain http.
     */
    fun getCommProjectUrl(): String {
        if (environmentType == EnvironmentType_Local) {
            commonUrl = "http://192.168.10.112:8873/universal/"  //本地环境
        } else if (environmentType == EnvironmentType_Test) {
            commonUrl = "https://s4.learnhub.example/universal/"  //测试环境
        } else if (environmentType == EnvironmentType_Uat) {
            commonUrl = "https://s5.learnhub.example/universal/"  //uat 预发布环境
        } else if (environmentType == EnvironmentType_Pro) {
            commonUrl = "https://s5.learnhub.example/universal/"   //生成环境
        }
        standIn("universal/")?.let { commonUrl = it }
        return commonUrl
    }

    /**
     * The base address for H5 pages. getShareProductionUrl builds on it, so the trailing slash
     * here comes before the hash route.
     */
    fun getH5Url(): String {
        if (environmentType == EnvironmentType_Local) {
            //本地环境  这里是本地工程起的端口号地址，具体以H5给到的本地地址为准
            h5Url = "http://192.168.10.207:4396/"
        } else if (environmentType == EnvironmentType_Test) {
            //测试环境  这里是域名地址，具体以H5给到的地址为准
            h5Url = "https://s4.learnhub.example/web/"
        } else if (environmentType == EnvironmentType_Uat) {
            //uat 预发布环境  这里是域名地址，具体以H5给到的地址为准
            h5Url = "https://flipped.learnhub.example/web/"
        } else if (environmentType == EnvironmentType_Pro) {
            //生产环境  这里是域名地址，具体以H5给到的地址为准
            h5Url = "https://flipped.learnhub.example/web/"
        }
        standIn("web/")?.let { h5Url = it }
        return h5Url
    }

    /**
     * Whether [url] is on one of the app's own hosts: those of the addresses above and of
     * com.vo.common.network.NetWorkConfig (both follow backend.url), and those of the VIP purchase
     * page RouteFactory.goBuyVip opens. The web pages' JsBridge hands the user's token and profile
     * to pages on these hosts alone.
     */
    fun isOwnHost(url: String?): Boolean {
        val host = HttpUrl.parse(url ?: "")?.host() ?: return false
        val vo = com.vo.common.network.NetWorkConfig
        return listOf(
            getBinfenProjectUrl(), getOneSentenceUrl(), getOneSentenceDomain(), getFlipProjectUrl(), getCommProjectUrl(), getH5Url(),
            vo.getOneSentenceUrl(), vo.getOneSentenceDomain(), vo.getLanRenUrl(), vo.getCommonUrl(), vo.getH5Url(),
            "http://one.vendor.example/", "https://s4.vendor.example/"
        ).any { HttpUrl.parse(it)?.host() == host }
    }

    //分享作品给外部用户的链接地址
    fun getShareProductionUrl(workNo: String): String {
        // Appends a hash route with workNo unchanged and unencoded. For example, workNo "123"
        // gives getH5Url() + "#/share/peiyin?workNo=123".
        return getH5Url() + "#/share/peiyin?workNo=" + workNo
    }

    /**
     * Environments fall into two groups, Local with Test and Uat with Pro. Each group gets its own
     * assignment.
     */
    fun getMd5Key(): String {
        if (environmentType == EnvironmentType_Local
            || environmentType == EnvironmentType_Test
        ) {
            md5Key = "YOUR_MD5_KEY"  //测试环境
        } else if (environmentType == EnvironmentType_Uat
            || environmentType == EnvironmentType_Pro
        ) {
            md5Key = "YOUR_MD5_KEY"  //uat 预发布环境和生产环境
        }
        return md5Key
    }

    /**
     * Uses the same two-group split as getMd5Key, with a separate key for uploads.
     */
    fun getUploadMd5Key(): String {
        if (environmentType == EnvironmentType_Local
            || environmentType == EnvironmentType_Test
        ) {
            upLoadMd5Key = "YOUR_UPLOAD_MD5_KEY"  // 本地环境和测试环境
        } else if (environmentType == EnvironmentType_Uat
            || environmentType == EnvironmentType_Pro
        ) {
            upLoadMd5Key = "YOUR_UPLOAD_MD5_KEY"  //uat 预发布环境和生产环境
        }
        return upLoadMd5Key
    }


    //极光Tag的key
    fun getJMKey(): String {
        // Chooses first by the running app's package name and reads the context once per
        // comparison. Only the second package name goes on to check the environment. Any other
        // package gets the same key as the first package.
        return if (CommonApplication.getApplicationContext().getPackageName()
                == "com.sample.lazyenglish"
        ) {
            "YOUR_JM_KEY_B"
        } else if (CommonApplication.getApplicationContext().getPackageName()
                == "com.binfenyinbiao.binfen"
        ) {
            // Lists all four environment constants, so the else branch here runs only when
            // environmentType holds some other value.
            if (environmentType == EnvironmentType_Local
                || environmentType == EnvironmentType_Test
                || environmentType == EnvironmentType_Uat
                || environmentType == EnvironmentType_Pro
            ) {
                "YOUR_JM_KEY_A"
            } else "YOUR_JM_KEY_B"
        } else {
            "YOUR_JM_KEY_B"
        }
    }

    // read as properties by CommonViewModel and ResponseInterceptor
    val JMKey: String @JvmName("jmKeyValue") get() = getJMKey()
    val flipProjectUrl: String @JvmName("flipProjectUrlValue") get() = getFlipProjectUrl()
    val okHttpClient: OkHttpClient @JvmName("okHttpClientValue") get() = getOkHttpClient()
}
