/*
 * Checks in Robolectric that the interest configuration screen builds its list from the
 * "intersInfo" JSON extra, refuses to confirm while no interest is chosen, and on a later confirm
 * saves the chosen ids to the signed-in backend user and finishes. Before each test, setUp starts
 * TestBackend and sets the app's init flag. After each test, tearDown stops the backend. The test
 * signs in its own user, so the store it reads is the one its own requests wrote to.
 */
package com.zalravia.one.module.configuration

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backendstub.BackendServer
import com.zalravia.common.CommonApplication
import com.zalravia.one.TestBackend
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
class ConfigurationActivityTest {

    @Before
    fun setUp() {
        TestBackend.start()
        CommonApplication.setInitApp(1)
    }

    @After
    fun tearDown() = TestBackend.stop()

    @Test
    fun chosenInterestsAreBoundAndNoneIsRefused() {
        val userNo = TestBackend.signIn()
        val intent = Intent(ApplicationProvider.getApplicationContext(), ConfigurationActivity::class.java)
            .putExtra("intersInfo", """[{"isCheck":false,"intId":1,"name":"Films"},{"isCheck":false,"intId":3,"name":"Food"}]""")
        // setup() drives the activity through create, start and resume, so interestList is already
        // parsed from the extra here. The ids 1 and 3 come straight from the JSON array, in its
        // order.
        val activity = Robolectric.buildActivity(ConfigurationActivity::class.java, intent).setup().get()
        assertEquals(listOf(1, 3), activity.interestList.map { it.intId })

        activity.viewBinding.tvConfirm.performClick()
        // This first confirm runs while selectInterestIds is still empty, so the screen shows this
        // toast instead of sending a request.
        assertEquals("请选择难度标签", ShadowToast.getTextOfLatestToast())

        // the bubbles' part: initBubble of the first commit draws none, so the ids are chosen here
        activity.selectInterestIds.addAll(listOf(1, 3))
        // Lets one second of main-looper time pass, so the second confirm is not taken as a repeat
        // of the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.viewBinding.tvConfirm.performClick()
        // The store is read only after the view model has published the response, so the assert
        // does not race the request.
        TestBackend.waitFor { activity.viewModel.selectInterestData.value != null }
        // The comparison is between lists, so the saved ids must keep the order 1, 3.
        assertEquals(listOf(1, 3), BackendServer.store().user(userNo).inters)
        // a bound choice closes the page (back is swallowed, so nothing else would)
        assertTrue(activity.isFinishing)
    }
}
