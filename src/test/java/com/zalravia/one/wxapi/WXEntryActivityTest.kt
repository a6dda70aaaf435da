package com.zalravia.one.wxapi

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayResp
import com.zalravia.common.util.eventbus.XEventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WXEntryActivityTest {

    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Test
    fun logInAndPayResultsFromWeChatAreRepostedOnXEventBus() {
        val codes = mutableListOf<String>()
        XEventBus.observeForever("wx_authorization_success", false) { s: String -> codes.add(s) }
        val states = mutableListOf<Int>()
        XEventBus.observeForever("wx_pay_state", false) { s: Int -> states.add(s) }

        val auth = SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-code-1" }
        val login = Robolectric.buildActivity(WXEntryActivity::class.java, fromWeChat(WXEntryActivity::class.java, auth)).setup().get()
        val pay = PayResp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL }
        val payment = Robolectric.buildActivity(WXPayEntryActivity::class.java, fromWeChat(WXPayEntryActivity::class.java, pay)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("wx-code-1"), codes)
        assertEquals(listOf(-2), states)
        assertTrue(login.isFinishing && payment.isFinishing)
    }

    /** The intent WeChat sends back, built by the SDK's own message channel with the response in its bundle. */
    private fun fromWeChat(target: Class<*>, resp: BaseResp): Intent {
        val extras = Bundle().also { resp.toBundle(it) }
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token")
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = target.name
            content = "weixin://sendresp"
            bundle = extras
        })
        return shadowOf(app).nextStartedActivity
    }
}
