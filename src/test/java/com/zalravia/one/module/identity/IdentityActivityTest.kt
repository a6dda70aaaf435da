/*
 * Checks three things on the identity screen. The stage question must sit above the stage list.
 * Confirming a stage must save it and clear the user's new flag before the level screen opens. A
 * confirm that cannot reach the backend must only take the loading dialog away, leaving the screen
 * open. Each test starts TestBackend and sets the init flag before it runs, and stops the backend
 * after.
 */
package com.zalravia.one.module.identity

import android.content.Intent
import backendstub.BackendServer
import com.zalravia.common.CommonApplication
import com.zalravia.one.TestBackend
import com.zalravia.one.findText
import com.zalravia.one.module.level.LevelActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IdentityActivityTest {

    @Before
    fun setUp() {
        TestBackend.start()
        CommonApplication.setInitApp(1)
    }

    @After
    fun tearDown() = TestBackend.stop()

    @Test
    fun aChosenStageIsSavedAndLeadsToThePreferences() {
        val userNo = TestBackend.signIn()
        val activity = Robolectric.buildActivity(IdentityActivity::class.java).setup().get()
        // Rows load asynchronously. Both the layout check and findText need them laid out first.
        TestBackend.waitFor { activity.viewBinding.rvIdentity.childCount > 0 }
        // the question stands above the stages
        assertTrue(activity.viewBinding.tvIdentityTitle.bottom <= activity.viewBinding.rvIdentity.top)

        findText(activity.viewBinding.rvIdentity, "Junior").performClick()
        activity.viewBinding.tvIdentityConfirm.performClick()

        val app = shadowOf(activity.application)
        var next: Intent? = null
        // nextStartedActivity removes what it returns, so the first intent found is kept across
        // polls.
        TestBackend.waitFor { next = next ?: app.nextStartedActivity; next != null }
        assertEquals(LevelActivity::class.java.name, next!!.component!!.className)
        val user = BackendServer.store().user(userNo)
        assertEquals("Junior", user.stage)
        // A confirmed stage also turns the user from new (isnew) to 0 in the server store.
        assertEquals(0, user.isnew)
    }

    @Test
    fun aFailedConfirmTakesTheLoadingAway() {
        TestBackend.signIn()
        val activity = Robolectric.buildActivity(IdentityActivity::class.java).setup().get()
        TestBackend.waitFor { activity.viewBinding.rvIdentity.childCount > 0 }
        findText(activity.viewBinding.rvIdentity, "Junior").performClick()
        // Stopped after the list loaded, so the stage can still be picked but the update fails.
        TestBackend.stop() // the update cannot reach the server

        activity.viewBinding.tvIdentityConfirm.performClick()
        // The loading dialog must exist right after the click, before the failed request comes
        // back.
        assertNotNull(activity.loadingDialog)
        TestBackend.waitFor { activity.loadingDialog == null }
        // After the failure the activity stays open.
        assertFalse(activity.isFinishing)
    }
}
