package com.zalravia.fanzhuan.ui.activity

import android.app.Application
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import backendstub.BackendServer
import com.tencent.mm.opensdk.modelpay.PayResp
import com.zalravia.common.factory.RouteFactory
import com.zalravia.common.persistence.XKeyValue
import com.zalravia.fanzhuan.FlipAppContext
import com.zalravia.fanzhuan.R
import com.zalravia.fanzhuan.flipSignIn
import com.zalravia.one.TestBackend
import com.zalravia.one.answerFromWeChat
import com.zalravia.one.wxapi.WXPayEntryActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Job 75: a Flip web page's Alipay or WeChat Pay purchase creates an order that stays unpaid, and the page is told so. */
@RunWith(RobolectricTestRunner::class)
@Config(application = FlipAppContext::class)
class FlipWebViewActivityTest {

    @After
    fun stop() = TestBackend.stop()

    @Test
    fun anAlipayPurchaseStaysUnpaid() {
        val (userNo, web) = buyOnTheVipPage("alipay")
        assertEquals("0", payStatus(web))
        assertEquals(0, BackendServer.store().user(userNo).flippedVipFlag)
    }

    @Test
    fun weChatPaysAnswerMakesThePageAskForTheOrderWhichStaysUnpaid() {
        val (userNo, web) = buyOnTheVipPage("wechat")
        TestBackend.waitFor { ShadowToast.getTextOfLatestToast() == "没有安装微信" } // the order is made
        answerFromWeChat(WXPayEntryActivity::class.java, PayResp().apply { errCode = 0 })
        assertEquals("0", payStatus(web))
        assertEquals("支付失败，如有疑问请去意见反馈", ShadowToast.getTextOfLatestToast()) // the order's state, asked
        assertEquals(0, BackendServer.store().user(userNo).flippedVipFlag)
    }

    @Test
    fun aPageAskingForTheUserWithNoOneSignedInGetsAnEmptyAdvisor() {
        TestBackend.start()
        val web = callOnThePage("""{"method":"getUser"}""")
        assertEquals("", answer(web).getString("advisorNo"))
    }

    /** The signed-in user's token goes to the app's own page alone; a page elsewhere (where a link or a route may lead) gets none. */
    @Test
    fun onlyTheAppsOwnPagesGetTheToken() {
        TestBackend.start()
        flipSignIn()
        assertEquals(XKeyValue.getString("access_token"), answer(callOnThePage("""{"method":"getAccessToken"}""")).getString("accessToken"))
        assertFalse(answer(callOnThePage("""{"method":"getAccessToken"}""", "https://elsewhere.example/page")).has("accessToken"))
    }

    /** Opens the VIP page, which calls the JsBridge handler "func" to buy as an H5 page does; returns the user and the page's web view. */
    private fun buyOnTheVipPage(payType: String): Pair<String, WebView> {
        TestBackend.start()
        val userNo = flipSignIn()
        return userNo to callOnThePage("""{"method":"flippedpay","data":{"goodsNo":"VIP_MONTH","payType":"$payType"}}""")
    }

    /** Opens the VIP page (or [url]) and makes the H5 page's call [data] to the JsBridge handler "func"; returns the page's web view. */
    private fun callOnThePage(data: String, url: String = BackendServer.baseUrl() + "web/vip"): WebView {
        RouteFactory.goWeb(url, "会员")
        val opened = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        val page = Robolectric.buildActivity(FlipWebViewActivity::class.java, opened).setup().get()
        val web = page.findViewById<WebView>(R.id.web_content)
        val bridge = shadowOf(web).getJavascriptInterface("__nativeBridge")
        bridge.javaClass.getMethod("postMessage", String::class.java).apply { isAccessible = true }.invoke(bridge,
            JSONObject().put("handlerName", "func").put("callbackId", "cb_1").put("data", data).toString())
        return web
    }

    /** The payStatus the page hands back to the H5 page's call. */
    private fun payStatus(web: WebView): String = answer(web).getString("payStatus")

    /** What the page hands back to the H5 page's call. */
    private fun answer(web: WebView): JSONObject {
        TestBackend.waitFor { shadowOf(web).lastEvaluatedJavascript?.contains("cb_1") == true }
        val js = shadowOf(web).lastEvaluatedJavascript
        return JSONObject(JSONArray("[" + js.substringAfter("\"cb_1\",").substringBeforeLast(");") + "]").getString(0))
    }
}
