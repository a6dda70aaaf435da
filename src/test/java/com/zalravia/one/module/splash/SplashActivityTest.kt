/*
 * Builds the splash screen on a fresh stub backend and reads which activity it starts next, based
 * on what is stored in XKeyValue and the user database. nextScreen builds a new splash on each
 * call and polls until it has started something, so each call sees the values set just before it.
 * The first test stores no agreement flag, so the agreement dialog comes first. The second stores
 * the flag and tokens, then changes the stored user and the refresh token in turn.
 */
package com.zalravia.one.module.splash

import android.content.Intent
import android.view.View
import com.vo.common.bean.UserInfo
import com.vo.common.util.DataBaseUtil
import com.zalravia.common.persistence.XKeyValue
import com.zalravia.one.R
import com.zalravia.one.TestBackend
import com.zalravia.one.module.identity.IdentityActivity
import com.zalravia.one.module.login.LoginActivity
import com.zalravia.one.module.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Before
    fun setUp() {
        TestBackend.start()
    }

    @After
    fun tearDown() = TestBackend.stop()

    private fun nextScreen(): String {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next: Intent? = null
        // The intent is captured inside the poll because reading nextStartedActivity removes it
        // from the queue; a second read would give null.
        TestBackend.waitFor { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        return next!!.component!!.className
    }

    @Test
    fun firstRunAsksForTheAgreementAndAgreeingOpensLogin() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // While the dialog is up, nothing has been started.
        assertTrue(shadowOf(splash).nextStartedActivity == null)

        dialog.findViewById<View>(R.id.tv_agree).performClick()
        var next: Intent? = null
        TestBackend.waitFor { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        assertEquals(LoginActivity::class.java.name, next!!.component!!.className)
        // Agreeing is also persisted, under the key the second test sets by hand.
        assertTrue(XKeyValue.getBoolean("is_agree_privacy_agreement"))
    }

    @Test
    fun storedTokensOpenIdentityForANewUserAndMainOtherwise() {
        XKeyValue.putBoolean("is_agree_privacy_agreement", true)
        XKeyValue.putString("access_token", "a")
        XKeyValue.putString("refresh_token", "r")
        // deleteAndSaveUserInfo replaces the stored user, so only the isnew value differs between
        // the first two launches.
        DataBaseUtil.deleteAndSaveUserInfo(UserInfo().apply { isnew = 1 })
        assertEquals(IdentityActivity::class.java.name, nextScreen())

        DataBaseUtil.deleteAndSaveUserInfo(UserInfo().apply { isnew = 0 })
        assertEquals(MainActivity::class.java.name, nextScreen())

        // With the access token still stored, an emptied refresh token alone sends the splash to
        // log-in.
        XKeyValue.putString("refresh_token", "")
        assertEquals(LoginActivity::class.java.name, nextScreen())
    }
}
