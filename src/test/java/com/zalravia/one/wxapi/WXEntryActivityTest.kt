/*
 * Feeds a WeChat log-in response and a pay response to the two entry activities through
 * answerFromWeChat, and checks that each result is reposted on XEventBus. The observers are
 * registered before the responses arrive, the main looper is idled so posted events are delivered,
 * and then both activities must be finishing.
 */
package com.zalravia.one.wxapi

import android.os.Looper
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayResp
import com.zalravia.common.util.eventbus.XEventBus
import com.zalravia.one.answerFromWeChat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WXEntryActivityTest {

    @Test
    fun logInAndPayResultsFromWeChatAreRepostedOnXEventBus() {
        // Every value received is collected, so a duplicate post would also fail the check.
        val codes = mutableListOf<String>()
        XEventBus.observeForever("wx_authorization_success", false) { s: String -> codes.add(s) }
        val states = mutableListOf<Int>()
        XEventBus.observeForever("wx_pay_state", false) { s: Int -> states.add(s) }

        val auth = SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-code-1" }
        val login = answerFromWeChat(WXEntryActivity::class.java, auth)
        val pay = PayResp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL }
        val payment = answerFromWeChat(WXPayEntryActivity::class.java, pay)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("wx-code-1"), codes)
        // ERR_USER_CANCEL is -2 in the WeChat SDK, and it is reposted unchanged as the pay state.
        assertEquals(listOf(-2), states)
        assertTrue(login.isFinishing && payment.isFinishing)
    }
}
