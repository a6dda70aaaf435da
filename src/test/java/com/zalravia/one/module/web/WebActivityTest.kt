package com.zalravia.one.module.web

import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import backendstub.BackendServer
import com.vo.common.util.factory.RouteFactory
import com.zalravia.common.CommonApplication
import com.zalravia.common.persistence.XKeyValue
import com.zalravia.one.TestBackend
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WebActivityTest {
    private lateinit var userNo: String

    @Before
    fun setUp() {
        TestBackend.start()
        CommonApplication.setInitApp(1) // what the splash screen does on start
        userNo = TestBackend.signIn()
    }

    @After
    fun tearDown() = TestBackend.stop()

    /** The page calls the JsBridge handler "func" as an H5 page does (window.WebViewJavascriptBridge.callHandler). */
    private fun callFromPage(web: WebActivity, message: String) {
        val bridge = shadowOf(web.viewBinding.webView).getJavascriptInterface("__nativeBridge")
        bridge.javaClass.getMethod("postMessage", String::class.java).apply { isAccessible = true }
            .invoke(bridge, JSONObject().put("handlerName", "func").put("data", message).put("callbackId", "cb_1").toString())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** What the native side last answered the page. */
    private fun answer(web: WebActivity): String {
        val js = shadowOf(web.viewBinding.webView).lastEvaluatedJavascript
        return JSONArray("[" + js.substringAfter("\"cb_1\",").substringBeforeLast(");") + "]").getString(0)
    }

    /** Job 47: the buy-VIP page gets a fresh token through the bridge; its Alipay order is created and stays unpaid. */
    @Test
    fun buyVipPageRefreshesTheTokenAndItsOrderStaysUnpaid() {
        RouteFactory.goBuyVip("ReadFollow")
        var started: Intent? = null
        TestBackend.waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { started = it } != null }
        val web = Robolectric.buildActivity(WebActivity::class.java, started).setup().get()
        assertEquals("开通会员", web.viewBinding.titleBar.tvTitle.text.toString())
        assertTrue(shadowOf(web.viewBinding.webView).lastLoadedUrl.endsWith("?sourceAd=ReadFollow"))

        val oldToken = XKeyValue.getString("access_token")
        callFromPage(web, """{"method":"getAccessTokenByRefreshToken"}""")
        TestBackend.waitFor { XKeyValue.getString("access_token") != oldToken }
        assertEquals(XKeyValue.getString("access_token"), answer(web))

        callFromPage(web, """{"method":"pay","data":{"productId":"VIP_MONTH","payType":"1","sourceAd":"ReadFollow"}}""")
        TestBackend.waitFor { BackendServer.store().orders(userNo).isNotEmpty() }
        val order = BackendServer.store().orders(userNo).single()
        assertEquals("VIP_MONTH", order.goodsNo)
        assertFalse(order.paid)
        assertEquals(0, BackendServer.store().user(userNo).vipflag)
    }

    /** Job 47: paying by WeChat where WeChat is not installed answers the page "unpaid" and creates no order. */
    @Test
    fun weChatPayWithoutWeChatStaysUnpaid() {
        val web = Robolectric.buildActivity(WebActivity::class.java, Intent().putExtra("url", BackendServer.baseUrl() + "web/vip")).setup().get()
        callFromPage(web, """{"method":"pay","data":{"productId":"VIP_MONTH","payType":"2"}}""")

        assertEquals("0", JSONObject(answer(web)).getString("payStatus"))
        assertTrue(BackendServer.store().orders(userNo).isEmpty())
    }

    /** Job 47: a page whose token refresh fails (the user was signed out on the server) is answered net_error, not left waiting. */
    @Test
    fun aFailedTokenRefreshAnswersThePageNetError() {
        val web = Robolectric.buildActivity(WebActivity::class.java, Intent().putExtra("url", BackendServer.baseUrl() + "web/vip")).setup().get()
        TestBackend.call("flipped/common/oauth/logout")
        callFromPage(web, """{"method":"getAccessTokenByRefreshToken"}""")
        TestBackend.waitFor { shadowOf(web.viewBinding.webView).lastEvaluatedJavascript?.contains("\"cb_1\"") == true }
        assertEquals("net_error", answer(web))
        TestBackend.waitFor { XKeyValue.getString("refresh_token").isEmpty() } // the app's sign-out on the expired refresh, before the next test
    }

    /** A link into the app (a view intent) opens its url only on the app's own hosts. */
    @Test
    fun aViewIntentOpensOnlyTheAppsOwnPages() {
        val own = BackendServer.baseUrl() + "web/vip"
        val ownPage = Robolectric.buildActivity(WebActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("one:///go/web?url=" + Uri.encode(own)))).setup().get()
        assertEquals(own, shadowOf(ownPage.viewBinding.webView).lastLoadedUrl)

        val elsewhere = Robolectric.buildActivity(WebActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("one:///go/web?url=" + Uri.encode("https://elsewhere.example/page")))).setup().get()
        assertNull(shadowOf(elsewhere.viewBinding.webView).lastLoadedUrl)
        assertEquals("无效链接", ShadowToast.getTextOfLatestToast())
    }

    /** The request headers a page asks for carry the user's token on the app's own page alone; a page elsewhere (where a route may lead) gets them without it. */
    @Test
    fun onlyTheAppsOwnPagesGetTheTokenInTheHeaders() {
        val own = Robolectric.buildActivity(WebActivity::class.java, Intent().putExtra("url", BackendServer.baseUrl() + "web/vip")).setup().get()
        callFromPage(own, """{"method":"getPlatform"}""")
        assertEquals(XKeyValue.getString("access_token"), JSONObject(answer(own)).getString("Authorization"))

        val elsewhere = Robolectric.buildActivity(WebActivity::class.java, Intent().putExtra("url", "https://elsewhere.example/page")).setup().get()
        callFromPage(elsewhere, """{"method":"getPlatform"}""")
        assertFalse(JSONObject(answer(elsewhere)).has("Authorization"))
    }

    /** A page's openBrowser opens its link in the browser. */
    @Test
    fun openBrowserOpensTheLinkInTheBrowser() {
        val web = Robolectric.buildActivity(WebActivity::class.java, Intent().putExtra("url", BackendServer.baseUrl() + "web/vip")).setup().get()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(BackendServer.baseUrl() + "web/invite"))
        val browser = ComponentName("browser", "browser.Browser")
        shadowOf(web.packageManager).addActivityIfNotPresent(browser)
        shadowOf(web.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http") })
        callFromPage(web, """{"method":"openBrowser","data":{"url":"${link.data}"}}""")
        assertEquals(link.data, shadowOf(web).nextStartedActivity.data)
    }
}
