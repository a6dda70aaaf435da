/*
 * Drives the Flip launcher through its policy dialog into the log-in pages. Robolectric builds
 * each next activity from the intent the previous one started. The first test does a phone log-in:
 * it reads the SMS code back from the backend's store, types it in, and expects a user with no
 * level to be sent to the label customisation page. The second test uses backend calls to bind a
 * WeChat code to a user and give that user level B1. It then hands WeChat's auth answer to the
 * entry activity and expects the main page.
 */
package com.zalravia.fanzhuan.ui.activity

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import backendstub.BackendServer
import com.zalravia.common.util.DBUtil
import com.zalravia.fanzhuan.FlipAppContext
import com.zalravia.fanzhuan.R
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.zalravia.fanzhuan.flipSignIn
import com.zalravia.one.TestBackend
import com.zalravia.one.answerFromWeChat
import com.zalravia.one.wxapi.WXEntryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Jobs 69 and 70: the Flip launcher's policy leads to the Flip login; a new phone user goes on to the
 * interest picks; WeChat's answer logs a known WeChat user in to the main page, and the log-in page ends.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = FlipAppContext::class)
class FlipLaunchActivityTest {

    /**
     * This is a getter, so each use reads the application of the test that is running.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @After
    fun stop() = TestBackend.stop()

    @Test
    fun theAcceptedPolicyLeadsToLoginAndANewPhoneUserToTheInterestPicks() {
        TestBackend.start()
        // The storage permissions are granted before the launcher is built, so its permission
        // checks find them held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        Robolectric.buildActivity(FlipLaunchActivity::class.java).setup()
        // The latest dialog is the launcher's policy dialog, and its positive button accepts the
        // policy.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positiveButton).performClick()
        // This runs the posted main-looper work, so the launcher has started the log-in activity
        // before its intent is read.
        shadowOf(Looper.getMainLooper()).idle()

        val toLogin = shadowOf(app).nextStartedActivity
        assertEquals(FlipLoginForWeChatActivity::class.java.name, toLogin.component!!.className)
        val weChat = Robolectric.buildActivity(FlipLoginForWeChatActivity::class.java, toLogin).setup().get()
        // The agreement box is ticked before the phone button is clicked.
        weChat.findViewById<CheckBox>(R.id.login_for_we_a_cb_agree).isChecked = true
        weChat.findViewById<View>(R.id.btn_phone_login).performClick()

        val phone = Robolectric.buildActivity(FlipLoginForPhoneActivity::class.java, shadowOf(weChat).nextStartedActivity).setup().get()
        phone.findViewById<EditText>(R.id.et_login_phone).setText("13800000002")
        phone.findViewById<CheckBox>(R.id.login_flip_a_cb_agree).isChecked = true
        phone.findViewById<View>(R.id.cv_send_code).performClick()
        // The code is sent asynchronously; waiting until the store holds it keeps the next line
        // from reading null.
        TestBackend.waitFor { BackendServer.store().smsCode("13800000002") != null }
        phone.findViewById<EditText>(R.id.et_login_code).setText(BackendServer.store().smsCode("13800000002"))
        phone.findViewById<View>(R.id.btn_request_login).performClick()
        // The log-in has finished only once DBUtil reports a logged-in user; only then is the next
        // started activity checked.
        TestBackend.waitFor { DBUtil.isLogin() }

        // This number never got a level, so the page that follows is the label customisation page.
        assertEquals(CustomizationForLabelActivity::class.java.name, shadowOf(phone).nextStartedActivity.component!!.className)
    }

    @Test
    fun weChatsAnswerLogsAKnownWeChatUserInToTheMainPage() {
        TestBackend.start()
        flipSignIn("13800000002")
        // These calls run as the user just signed in: the first binds the WeChat code, and the
        // second sets the level B1.
        TestBackend.call("flipped/common/oauth/bindWx", """{"code":"wx-known"}""")
        TestBackend.call("flipped/fz/subverter/alterLevel", """{"flippedUserLevel":"B1"}""")
        val weChat = Robolectric.buildActivity(FlipLoginForWeChatActivity::class.java).setup().get()

        // errCode 0 marks a successful auth answer, and its code matches the one bound above, so
        // the server can match it to the known user.
        answerFromWeChat(WXEntryActivity::class.java, SendAuth.Resp().apply { errCode = 0; code = "wx-known" })
        // The log-in page finishing shows that the answer was handled; only then is the started
        // activity read.
        TestBackend.waitFor { weChat.isFinishing }
        assertEquals(FlipMainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
