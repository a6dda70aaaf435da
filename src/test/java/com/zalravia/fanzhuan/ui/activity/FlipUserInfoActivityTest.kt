/*
 * Checks that three profile changes made on FlipUserInfoActivity reach the backend: a nickname
 * typed into the edit dialog, a WeChat binding delivered through WeChat's auth answer, and a phone
 * binding done on BindAccountActivity. Each test starts TestBackend and signs in first. It then
 * reads the result from the page's text views, from a backend call or from the backend store.
 * findEdit walks the dialog's view tree to reach its edit field without an id.
 */
package com.zalravia.fanzhuan.ui.activity

import android.app.Application
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import backendstub.BackendServer
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.zalravia.common.CommonApplication
import com.zalravia.common.config.INTENTKEY_PARAM
import com.zalravia.fanzhuan.FlipAppContext
import com.zalravia.fanzhuan.R
import com.zalravia.fanzhuan.flipSignIn
import com.zalravia.one.TestBackend
import com.zalravia.one.answerFromWeChat
import com.zalravia.one.findText
import com.zalravia.one.wxapi.WXEntryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Job 73: the Flip profile's nickname, WeChat binding and phone binding are stored on the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = FlipAppContext::class)
class FlipUserInfoActivityTest {

    /**
     * This is a getter, so each use reads the application of the test that is running.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @After
    fun stop() = TestBackend.stop()

    @Test
    fun anEditedNicknameIsStored() {
        TestBackend.start()
        flipSignIn()
        val page = Robolectric.buildActivity(FlipUserInfoActivity::class.java).setup().get()
        // The name row opens a dialog; its decor view is searched both for the edit field and for
        // the confirm button by its text.
        page.findViewById<View>(R.id.ll_name).performClick()
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        findEdit(dialog).setText("Lily")
        findText(dialog, "确定").performClick()

        // The label is checked at once, before the server confirms; the check that follows waits
        // until the server holds the nickname.
        assertEquals("Lily", page.findViewById<TextView>(R.id.tv_name).text.toString())
        TestBackend.waitFor { TestBackend.call("flipped/subverter/info").asJsonObject["nickname"].asString == "Lily" }
    }

    /** After a phone log-in (its page ended, as a device destroys it), WeChat's answer on the profile binds WeChat. */
    @Test
    fun weChatsAnswerOnTheProfileBindsWeChat() {
        TestBackend.start()
        // This is set as the launcher would set it, before any Flip page is built.
        CommonApplication.setInitApp(1)
        // The user signs in through the phone log-in page itself, not through flipSignIn, so the
        // profile runs after a log-in done on a page.
        val login = Robolectric.buildActivity(FlipLoginForPhoneActivity::class.java).setup()
        login.get().findViewById<CheckBox>(R.id.login_flip_a_cb_agree).isChecked = true
        login.get().findViewById<EditText>(R.id.et_login_phone).setText("13800000002")
        login.get().findViewById<View>(R.id.cv_send_code).performClick()
        TestBackend.waitFor { BackendServer.store().smsCode("13800000002") != null }
        login.get().findViewById<EditText>(R.id.et_login_code).setText(BackendServer.store().smsCode("13800000002"))
        login.get().findViewById<View>(R.id.btn_request_login).performClick()
        // The log-in page finishes itself once the log-in succeeds, which is what this waits for.
        TestBackend.waitFor { login.get().isFinishing }
        // Taking the page through pause, stop and destroy leaves the profile as the only live page
        // when WeChat's answer arrives.
        login.pause().stop().destroy()
        val page = Robolectric.buildActivity(FlipUserInfoActivity::class.java).setup().get()
        // The row starts out unbound, so the later change can only come from the answer.
        assertEquals("未绑定", page.findViewById<TextView>(R.id.tv_bind_weixin).text.toString())

        answerFromWeChat(WXEntryActivity::class.java, SendAuth.Resp().apply { errCode = 0; code = "wx-bind" })
        TestBackend.waitFor { page.findViewById<TextView>(R.id.tv_bind_weixin).text.toString() == "已绑定" }
        // bindWxFlag 1 on the user found by mobile shows that the server stored the binding, not
        // only the label.
        assertEquals(1, BackendServer.store().userByMobile("13800000002").bindWxFlag)
    }

    /** The phone row opens the binding page; a wrong SMS code is refused, the sent one binds the new number, which the row then holds. */
    @Test
    fun theSentCodeBindsANewNumberAndAWrongOneIsRefused() {
        TestBackend.start()
        val userNo = flipSignIn()
        val profile = Robolectric.buildActivity(FlipUserInfoActivity::class.java).setup().get()
        profile.findViewById<View>(R.id.ll_bind_phone).performClick()
        val bind = Robolectric.buildActivity(BindAccountActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        bind.findViewById<EditText>(R.id.et_bind_phone).setText("13900000001")
        bind.findViewById<View>(R.id.cv_send_code).performClick()
        TestBackend.waitFor { BackendServer.store().smsCode("13900000001") != null }
        val code = BackendServer.store().smsCode("13900000001")
        // This picks a code sure to differ from the sent one: 1111 when the sent code is 0000, and
        // 0000 otherwise.
        bind.findViewById<EditText>(R.id.et_bind_code).setText(if (code == "0000") "1111" else "0000")
        bind.findViewById<View>(R.id.btn_bind).performClick()
        // The refusal shows as a toast, and the assertion after it checks that the page stays
        // open.
        TestBackend.waitFor { ShadowToast.getTextOfLatestToast() == "wrong or expired verification code" }
        assertFalse(bind.isFinishing)

        bind.findViewById<EditText>(R.id.et_bind_code).setText(code)
        bind.findViewById<View>(R.id.btn_bind).performClick()
        // The page finishes only after the server accepts the right code.
        TestBackend.waitFor { bind.isFinishing }
        assertEquals("13900000001", BackendServer.store().user(userNo).mobile)
        Thread.sleep(600) // a later tap, not a double one: the profile's guard (ViewUtils) reads the wall clock
        profile.findViewById<View>(R.id.ll_bind_phone).performClick()
        // The second tap passes the bound number as INTENTKEY_PARAM, so the row now holds the new
        // number.
        assertEquals("13900000001", shadowOf(app).nextStartedActivity.getStringExtra(INTENTKEY_PARAM))
    }

    /**
     * The search is depth-first: it returns the view itself if it is an EditText, and otherwise
     * the first child subtree that yields one. runCatching turns a child's NoSuchElementException
     * into null, so the search moves on to the next child. When no child yields one,
     * firstNotNullOf throws NoSuchElementException, so a tree with no EditText ends in that
     * exception at the top.
     */
    private fun findEdit(view: View): EditText = when (view) {
        is EditText -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOf { runCatching { findEdit(view.getChildAt(it)) }.getOrNull() }
        else -> throw NoSuchElementException()
    }
}
