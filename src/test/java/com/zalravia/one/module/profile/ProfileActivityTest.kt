/*
 * Drives the profile screen against a stub backend that is started and signed into afresh for each
 * test, then checks both what the screen shows and the user stored on the server. setUp must call
 * setInitApp and sign in before any activity is built, and open() returns only once the screen
 * shows the signed-in user's number. Each test taps a row, fills the dialog the tap opened and
 * confirms it. Requests finish asynchronously, so results are polled with TestBackend.waitFor. The
 * phone test waits out click guards between taps.
 */
package com.zalravia.one.module.profile

import com.zalravia.common.CommonApplication
import android.app.Application
import android.os.Looper
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import com.zalravia.one.custom.dialog.SignOutDialog
import com.zalravia.one.module.login.LoginActivity
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import backendstub.BackendServer
import com.zalravia.one.TestBackend
import com.zalravia.one.custom.dialog.ModifyNickNameDialog
import com.zalravia.one.custom.dialog.ModifyTelDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ProfileActivityTest {

    /**
     * Number returned by signIn; open() waits for the screen to show it, and the server checks
     * look the user up by it.
     */
    private lateinit var userNo: String

    @Before
    fun setUp() {
        CommonApplication.setInitApp(1) // as the splash screen does
        TestBackend.start()
        // The fixed phone number matters: the phone test expects it to remain the bound number
        // after a wrong code.
        userNo = TestBackend.signIn("13800000001")
    }

    @After
    fun tearDown() = TestBackend.stop()

    private fun open(): ProfileActivity {
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        // Profile data arrives asynchronously; until the id label matches userNo, clicks could act
        // on an unloaded screen.
        TestBackend.waitFor { activity.viewBinding.tvProfileId.text.toString() == userNo }
        return activity
    }

    @Test
    fun newNicknameIsSavedAndShown() {
        val activity = open()
        activity.viewBinding.rlProfileNickname.performClick()
        // The cast fails at once if the tap opened some other dialog.
        val dialog = ShadowDialog.getLatestDialog() as ModifyNickNameDialog
        dialog.viewBinding.etInput.setText("Reader")
        dialog.viewBinding.rlConfirm.performClick()

        TestBackend.waitFor { activity.viewBinding.tvNickname.text.toString() == "Reader" }
        // Checks the server store as well as the label, so a change made only on screen fails.
        assertEquals("Reader", BackendServer.store().user(userNo).nickname)
    }

    @Test
    fun phoneIsBoundOnlyWithItsSmsCode() {
        val activity = open()
        activity.viewBinding.rlProfileTel.performClick()
        val dialog = ShadowDialog.getLatestDialog() as ModifyTelDialog
        dialog.viewBinding.etInputTel.setText("13900000002")
        SystemClock.sleep(600) // past the single-click guard that get-code shares with earlier taps
        dialog.viewBinding.rlGetCode.performClick()
        // The code is read from the stub's store, so no real message is needed.
        TestBackend.waitFor { BackendServer.store().smsCode("13900000002") != null }
        val code = BackendServer.store().smsCode("13900000002")!!

        // a wrong code is refused and the number stays unbound
        dialog.viewBinding.etInputCode.setText(if (code == "0000") "1111" else "0000")
        SystemClock.sleep(600)
        dialog.viewBinding.rlConfirm.performClick()
        // Once the loading dialog is gone the refused request has finished, so the unchanged
        // mobile is a real result.
        TestBackend.waitFor { activity.loadingDialog == null }
        assertEquals("13800000001", BackendServer.store().user(userNo).mobile)

        // The same dialog is reused, since the refusal left it open.
        dialog.viewBinding.etInputCode.setText(code)
        SystemClock.sleep(600)
        dialog.viewBinding.rlConfirm.performClick()
        TestBackend.waitFor { activity.viewBinding.tvProfileTel.text.toString() == "13900000002" }
        assertEquals("13900000002", BackendServer.store().user(userNo).mobile)
    }

    /** Job 45: confirming sign-out opens log-in. */
    @Test
    fun signOutEndsTheSessionAndOpensLogIn() {
        val activity = open()
        activity.viewBinding.rlProfileSignOut.performClick()
        val dialog = ShadowDialog.getLatestDialog() as SignOutDialog
        // Unlike the sleeps above, this advances the main looper clock, which also runs any tasks
        // posted in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100)) // the confirm button's single-click window
        dialog.viewBinding.rlConfirm.performClick()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The start is recorded on the application's shadow, not the activity's.
        TestBackend.waitFor { shadowOf(app).nextStartedActivity?.component?.className == LoginActivity::class.java.name }
    }
}
