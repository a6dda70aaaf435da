/*
 * Walks a new user through the guide. The stage screen lists stages from the backend, and
 * confirming "Work" saves it and opens the level screen. On the level screen, the complete button
 * stays disabled until a row is picked. A second test stops the backend after the list has loaded,
 * so that only the confirm's request fails. It then checks that the loading dialog is taken away
 * and the screen stays open. Each test starts TestBackend and sets the init flag first, and stops
 * the backend afterwards.
 */
package com.zalravia.one.module.guide

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import backendstub.BackendServer
import com.zalravia.common.CommonApplication
import com.zalravia.one.TestBackend
import com.zalravia.one.findText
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
class UserGuideIdentityActivityTest {

    @Before
    fun setUp() {
        TestBackend.start()
        CommonApplication.setInitApp(1)
    }

    @After
    fun tearDown() = TestBackend.stop()

    @Test
    fun aNewUserSavesAStageThenPicksALevel() {
        val userNo = TestBackend.signIn()
        val stage = Robolectric.buildActivity(UserGuideIdentityActivity::class.java).setup().get()
        // Stages arrive asynchronously, and findText can only find "Work" once rows are laid out.
        TestBackend.waitFor { stage.viewBinding.rvIdentity.childCount > 0 }
        findText(stage.viewBinding.rvIdentity, "Work").performClick()
        stage.viewBinding.tvIdentityConfirm.performClick()

        val app = shadowOf(stage.application)
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so "next ?:" keeps the first one
        // found instead of overwriting it with null on a later poll.
        TestBackend.waitFor { next = next ?: app.nextStartedActivity; next != null }
        assertEquals(UserGuideLabelLevelActivity::class.java.name, next!!.component!!.className)
        // The stage is checked in the server store, not only in the UI.
        assertEquals("Work", BackendServer.store().user(userNo).stage)

        // The captured intent starts the level screen, so it gets whatever extras the stage screen
        // put on it.
        val level = Robolectric.buildActivity(UserGuideLabelLevelActivity::class.java, next).setup().get()
        val list: RecyclerView = level.viewBinding.recyclerView
        TestBackend.waitFor { list.childCount > 0 }
        assertFalse(level.viewBinding.btnComplete.isEnabled)
        // Child 2 is the third row. Idling the main looper runs the work the click posted, so the
        // button state and the row's selection are up to date before the asserts.
        list.getChildAt(2).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(level.viewBinding.btnComplete.isEnabled)
        assertTrue(findText(list, "Elementary: everyday talk").isSelected)
    }

    @Test
    fun aFailedStageUpdateTakesTheLoadingAway() {
        TestBackend.signIn()
        val stage = Robolectric.buildActivity(UserGuideIdentityActivity::class.java).setup().get()
        TestBackend.waitFor { stage.viewBinding.rvIdentity.childCount > 0 }
        findText(stage.viewBinding.rvIdentity, "Work").performClick()
        // Stopping here, after the list loaded, means the stages still show but the confirm's
        // update fails.
        TestBackend.stop() // the update cannot reach the server

        stage.viewBinding.tvIdentityConfirm.performClick()
        // Checked right after the click, so the loading dialog must be shown synchronously, before
        // the request resolves.
        assertNotNull(stage.loadingDialog)
        TestBackend.waitFor { stage.loadingDialog == null }
        // A failed update must not close the screen.
        assertFalse(stage.isFinishing)
    }
}
