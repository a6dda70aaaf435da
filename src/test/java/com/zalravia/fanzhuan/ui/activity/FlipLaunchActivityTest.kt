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
import com.zalravia.one.TestBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Jobs 69 and 70: the Flip launcher's policy leads to the Flip login; a new phone user goes on to the interest picks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = FlipAppContext::class)
class FlipLaunchActivityTest {

    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @After
    fun stop() = TestBackend.stop()

    @Test
    fun theAcceptedPolicyLeadsToLoginAndANewPhoneUserToTheInterestPicks() {
        TestBackend.start()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        Robolectric.buildActivity(FlipLaunchActivity::class.java).setup()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positiveButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val toLogin = shadowOf(app).nextStartedActivity
        assertEquals(FlipLoginForWeChatActivity::class.java.name, toLogin.component!!.className)
        val weChat = Robolectric.buildActivity(FlipLoginForWeChatActivity::class.java, toLogin).setup().get()
        weChat.findViewById<CheckBox>(R.id.login_for_we_a_cb_agree).isChecked = true
        weChat.findViewById<View>(R.id.btn_phone_login).performClick()

        val phone = Robolectric.buildActivity(FlipLoginForPhoneActivity::class.java, shadowOf(weChat).nextStartedActivity).setup().get()
        phone.findViewById<EditText>(R.id.et_login_phone).setText("13800000002")
        phone.findViewById<CheckBox>(R.id.login_flip_a_cb_agree).isChecked = true
        phone.findViewById<View>(R.id.cv_send_code).performClick()
        TestBackend.waitFor { BackendServer.store().smsCode("13800000002") != null }
        phone.findViewById<EditText>(R.id.et_login_code).setText(BackendServer.store().smsCode("13800000002"))
        phone.findViewById<View>(R.id.btn_request_login).performClick()
        TestBackend.waitFor { DBUtil.isLogin() }

        assertEquals(CustomizationForLabelActivity::class.java.name, shadowOf(phone).nextStartedActivity.component!!.className)
    }
}
