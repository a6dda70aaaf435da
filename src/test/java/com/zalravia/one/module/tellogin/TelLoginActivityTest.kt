/*
 * Exercises phone log-in against a stub backend restarted for each test. The code is requested,
 * read back from the stub's store and typed in. With the agreement box unticked, log-in first
 * shows the agreement notice. The first test follows a success through to the guide screen and
 * checks the user saved in the database and in XKeyValue. The second checks that blank or
 * malformed input is refused with a toast before any request. The third checks that agreeing in
 * the notice still holds when log-in is retried. Between taps the main looper is idled so that
 * toasts and click guards settle.
 */
package com.zalravia.one.module.tellogin

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import backendstub.BackendServer
import com.vo.common.util.DataBaseUtil
import com.zalravia.common.CommonApplication
import com.zalravia.common.persistence.XKeyValue
import com.zalravia.one.R
import com.zalravia.one.TestBackend
import com.zalravia.one.custom.dialog.AgreementPolicyTipsDialog
import com.zalravia.one.module.guide.UserGuideIdentityActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TelLoginActivityTest {

    /**
     * One number serves all tests; the second test checks that no code was ever sent to it.
     */
    private val mobile = "13800000009"

    @Before
    fun setUp() {
        TestBackend.start()
        CommonApplication.setInitApp(1)
    }

    @After
    fun tearDown() = TestBackend.stop()

    @Test
    fun phoneLogInAfterTheAgreementStoresTheUserAndOpensTheGuide() {
        val activity = Robolectric.buildActivity(TelLoginActivity::class.java).setup().get()
        val b = activity.viewBinding
        b.etTel.setText(mobile)
        b.rlGetCode.performClick()
        // Requesting the code is asynchronous, so the stub's store is polled until it holds one.
        TestBackend.waitFor { BackendServer.store().smsCode(mobile) != null }
        b.etVerificationCode.setText(BackendServer.store().smsCode(mobile))

        // not ticked: the agreement notice comes first, and agreeing logs in
        b.tvTelLogin.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AgreementPolicyTipsDialog
        // a card on the dimmed screen: the dim fills the window, which wraps its content
        val notice = dialog.viewBinding.root
        // Measured within 360 by 640 at most, a measured height of 640 means the root takes all
        // the height it is offered instead of wrapping the card.
        notice.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.AT_MOST))
        assertEquals(640, notice.measuredHeight)
        // An alpha from 1 to 254 means the background is a see-through dim, neither invisible nor
        // opaque.
        assertTrue(Color.alpha((notice.background as ColorDrawable).color) in 1..254)
        dialog.findViewById<android.view.View>(R.id.btn_agree)!!.performClick()

        val app = shadowOf(activity.application)
        var next: Intent? = null
        // next ?: keeps the first intent read, because reading the queue empties it; the poll also
        // waits for the database and user_no writes, which may land after the start.
        TestBackend.waitFor { next = next ?: app.nextStartedActivity; next != null && DataBaseUtil.queryUserInfo() != null && XKeyValue.getString("user_no").isNotEmpty() }
        assertEquals(UserGuideIdentityActivity::class.java.name, next!!.component!!.className)
        val user = BackendServer.store().userByMobile(mobile)
        assertEquals(user.userNo, DataBaseUtil.queryUserInfo()!!.userNo)
        assertEquals(user.userNo, XKeyValue.getString("user_no"))
        assertTrue(XKeyValue.getString("access_token").isNotEmpty())
    }

    @Test
    fun anEmptyOrWrongPhoneOrAnEmptyCodeIsRefusedBeforeAnyRequest() {
        val activity = Robolectric.buildActivity(TelLoginActivity::class.java).setup().get()
        val b = activity.viewBinding
        // Each call moves the main looper clock on by one second, so the previous toast and click
        // guard have passed before the next tap.
        val later = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }

        b.etTel.setText("")
        b.rlGetCode.performClick()
        assertEquals(activity.getString(R.string.tel_not_blank), ShadowToast.getTextOfLatestToast())
        later()
        // Seven digits: this input fails the format check, not the blank check.
        b.etTel.setText("1380000")
        b.rlGetCode.performClick()
        assertEquals(activity.getString(R.string.incorrect_phone_number_format), ShadowToast.getTextOfLatestToast())
        // A code is present, yet log-in still reports the malformed number.
        b.etVerificationCode.setText("1234")
        b.tvTelLogin.performClick()
        assertEquals(activity.getString(R.string.incorrect_phone_number_format), ShadowToast.getTextOfLatestToast())
        later()
        b.etTel.setText(mobile)
        b.etVerificationCode.setText("")
        b.tvTelLogin.performClick()
        assertEquals(activity.getString(R.string.verification_code_not_blank), ShadowToast.getTextOfLatestToast())

        // Runs anything still queued, so a request posted by the taps would reach the stub before
        // the checks below.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(BackendServer.store().smsCode(mobile))
        assertTrue(XKeyValue.getString("access_token").isEmpty())
    }

    /** Agreeing in the notice ticks the box, so a retry after a wrong code logs in without the notice. */
    @Test
    fun agreeingInTheNoticeHoldsForTheRetryAfterAWrongCode() {
        val activity = Robolectric.buildActivity(TelLoginActivity::class.java).setup().get()
        val b = activity.viewBinding
        b.etTel.setText(mobile)
        // No code was requested for this number, so this first log-in is expected to be refused.
        b.etVerificationCode.setText("0000")
        b.tvTelLogin.performClick()
        val notice = ShadowDialog.getLatestDialog() as AgreementPolicyTipsDialog
        notice.findViewById<View>(R.id.btn_agree)!!.performClick()
        // The retry waits until the log-in state reaches 3.
        TestBackend.waitFor { activity.viewModel.phoneLoginState.value == 3 }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        b.tvTelLogin.performClick()
        // Exactly one notice among all shown dialogs means the retry did not open a second one.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is AgreementPolicyTipsDialog })
        assertEquals(1, activity.viewModel.phoneLoginState.value)
    }
}
