/*
 * Checks the learning-reminder page against the stub backend. Turning the app reminder off reaches
 * both the locally held custom data and the server's user record. Turning the WeChat reminder on,
 * for a user with no bound WeChat, is refused and the switch returns to off. The page is built
 * right after sign-in and first waits for the server's settings to load.
 */
package com.zalravia.fanzhuan.ui.activity

import androidx.appcompat.widget.SwitchCompat
import backendstub.BackendServer
import com.zalravia.common.util.DBUtil
import com.zalravia.fanzhuan.FlipAppContext
import com.zalravia.fanzhuan.R
import com.zalravia.fanzhuan.flipSignIn
import com.zalravia.one.TestBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 73, reminders: the app reminder switched off is stored; the WeChat one needs a bound WeChat and springs back without it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = FlipAppContext::class)
class LearnRemindActivityTest {

    @After
    fun stop() = TestBackend.stop()

    @Test
    fun theAppReminderIsStoredAndTheWeChatOneNeedsABinding() {
        TestBackend.start()
        val userNo = flipSignIn()
        val page = Robolectric.buildActivity(LearnRemindActivity::class.java).setup().get()
        val app = page.findViewById<SwitchCompat>(R.id.switch_btn_app)
        val weChat = page.findViewById<SwitchCompat>(R.id.switch_btn_weixin)
        TestBackend.waitFor { app.isChecked } // the server's setting: on

        // Flagged as pressed before each flip, as a finger's tap leaves a switch.
        app.isPressed = true
        app.isChecked = false
        // The local copy is awaited first, so the store check after it sees the saved value.
        TestBackend.waitFor { DBUtil.presentCustomData?.appRemind == 0 }
        assertEquals(0, BackendServer.store().user(userNo).appRemind)

        weChat.isPressed = true
        weChat.isChecked = true
        // Asserted at once, without waiting: the switch is already back off after the flip, and
        // wxRemind stays 0.
        assertFalse(weChat.isChecked)
        assertEquals(0, BackendServer.store().user(userNo).wxRemind)
    }
}
