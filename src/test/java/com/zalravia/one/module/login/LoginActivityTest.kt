/*
 * Covers the two login buttons in the login screen's bottom panel. Guest login must store the user
 * number and both tokens in XKeyValue and open the identity guide. One-tap login toasts when there
 * is no device number. Once NumberAuth is given a number through a system property, one-tap logs
 * in that number's user and opens the main screen. The property is set inside try and cleared in
 * finally, so it does not carry over into later tests.
 */
package com.zalravia.one.module.login

import backendstub.BackendServer
import com.zalravia.common.CommonApplication
import com.zalravia.common.persistence.XKeyValue
import com.zalravia.one.TestBackend
import com.zalravia.one.findText
import com.zalravia.one.module.guide.UserGuideIdentityActivity
import com.zalravia.one.module.main.MainActivity
import numberauth.NumberAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    @Before
    fun setUp() {
        TestBackend.start()
        CommonApplication.setInitApp(1)
    }

    @After
    fun tearDown() = TestBackend.stop()

    @Test
    fun guestLogInStoresTheTokensAndOpensTheGuide() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        findText(activity.bottomBinding.root, "游客登录").performClick()

        val app = shadowOf(activity.application)
        var next: android.content.Intent? = null
        // Both must hold, the next screen started and the user number saved, so the XKeyValue
        // reads below are not empty.
        TestBackend.waitFor { next = next ?: app.nextStartedActivity; next != null && XKeyValue.getString("user_no").isNotEmpty() }

        // A guest goes to the identity guide, not to the main screen.
        assertEquals(UserGuideIdentityActivity::class.java.name, next!!.component!!.className)
        // The saved user number finds the server account, which must be marked as a guest.
        val user = BackendServer.store().user(XKeyValue.getString("user_no"))
        assertTrue(user.guest)
        assertTrue(XKeyValue.getString("access_token").isNotEmpty())
        assertTrue(XKeyValue.getString("refresh_token").isNotEmpty())
    }

    @Test
    fun oneTapLogsInTheDevicesNumberAndSaysWhenItHasNone() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val oneTap = findText(activity.bottomBinding.root, "本机号码一键登录")
        oneTap.performClick()
        // With no number property set, the click toasts at once and starts nothing.
        assertEquals("未获取到本机号码，请使用其他手机号登录", ShadowToast.getTextOfLatestToast())

        System.setProperty(NumberAuth.NUMBER_PROPERTY, "13800000003") // Chloe's, a known user
        try {
            // Lets one second of main-looper time pass before the second tap.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the double-tap guard
            oneTap.performClick()
            val app = shadowOf(activity.application)
            var next: android.content.Intent? = null
            TestBackend.waitFor { next = next ?: app.nextStartedActivity; next != null && XKeyValue.getString("user_no").isNotEmpty() }
            // A known number goes straight to MainActivity, unlike the guest login above.
            assertEquals(MainActivity::class.java.name, next!!.component!!.className)
            // The saved user number must be the one the store holds for that mobile.
            assertEquals(BackendServer.store().userByMobile("13800000003").userNo, XKeyValue.getString("user_no"))
        } finally {
            // Cleared in finally so that a failed assert still removes the number.
            System.clearProperty(NumberAuth.NUMBER_PROPERTY)
        }
    }
}
