package com.zalravia.fanzhuan.ui.activity

import android.app.Application
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import backendstub.BackendServer
import com.zalravia.common.factory.RouteFactory
import com.zalravia.fanzhuan.FlipAppContext
import com.zalravia.fanzhuan.R
import com.zalravia.fanzhuan.flipSignIn
import com.zalravia.one.TestBackend
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 75: a Flip web page's Alipay purchase creates an order that stays unpaid, and the page is told so. */
@RunWith(RobolectricTestRunner::class)
@Config(application = FlipAppContext::class)
class FlipWebViewActivityTest {

    @After
    fun stop() = TestBackend.stop()

    @Test
    fun anAlipayPurchaseStaysUnpaid() {
        TestBackend.start()
        val userNo = flipSignIn()
        RouteFactory.goWeb(BackendServer.baseUrl() + "web/vip", "会员")
        val opened = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        val page = Robolectric.buildActivity(FlipWebViewActivity::class.java, opened).setup().get()
        val web = page.findViewById<WebView>(R.id.web_content)

        // the page calls the JsBridge handler "func" as an H5 page does
        val bridge = shadowOf(web).getJavascriptInterface("__nativeBridge")
        bridge.javaClass.getMethod("postMessage", String::class.java).apply { isAccessible = true }.invoke(bridge,
            JSONObject().put("handlerName", "func").put("callbackId", "cb_1")
                .put("data", """{"method":"flippedpay","data":{"goodsNo":"VIP_MONTH","payType":"alipay"}}""").toString())
        TestBackend.waitFor { shadowOf(web).lastEvaluatedJavascript?.contains("cb_1") == true }

        val js = shadowOf(web).lastEvaluatedJavascript
        val answer = JSONArray("[" + js.substringAfter("\"cb_1\",").substringBeforeLast(");") + "]").getString(0)
        assertEquals("0", JSONObject(answer).getString("payStatus"))
        assertEquals(0, BackendServer.store().user(userNo).flippedVipFlag)
    }
}
