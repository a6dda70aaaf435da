package com.zalravia.fanzhuan.ui.activity

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backendstub.BackendServer
import com.zalravia.fanzhuan.FlipAppContext
import com.zalravia.fanzhuan.R
import com.zalravia.fanzhuan.flipSignIn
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
import java.time.Duration

/**
 * Job 72: a signed-in user without a level starts on the onboarding, which asks the server which
 * guide videos are watched, reports the first as watched; after it, it offers the interests, then
 * the study frequencies, and the ones picked are bound on the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = FlipAppContext::class)
class CustomizationForLabelActivityTest {

    @After
    fun stop() = TestBackend.stop()

    @Test
    fun thePickedInterestAndFrequencyAreBound() {
        TestBackend.start()
        val userNo = flipSignIn() // a new user: no level yet
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        Robolectric.buildActivity(FlipLaunchActivity::class.java).setup()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positiveButton).performClick()
        TestBackend.waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val page = Robolectric.buildActivity(CustomizationForLabelActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // the first guide video plays and is reported, so the server's mark info no longer offers it
        TestBackend.waitFor { TestBackend.call("flipped/subverter/markInfo").asJsonObject.get("video1").asInt == 1 }
        /** Ends the playing guide video, then picks and submits the second row of the sheet it opens. */
        fun pickTheSecondRowAfterTheVideo(): View {
            page.findViewById<View>(R.id.btn_skip_video).performClick() // the guide video is over
            TestBackend.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // a frame: the sheet lays out its rows
            val sheet = ShadowDialog.getLatestDialog().window!!.decorView
            sheet.findViewById<RecyclerView>(R.id.rcv_bottom_sheet).getChildAt(1).performClick()
            sheet.findViewById<View>(R.id.tv_bottom_submit).performClick()
            return sheet
        }

        val sheet = pickTheSecondRowAfterTheVideo()
        TestBackend.waitFor { BackendServer.store().user(userNo).interest.isNotEmpty() }
        assertEquals("Travel", BackendServer.store().user(userNo).interest)

        TestBackend.waitFor { !sheet.isShown } // bound: the sheet closes, the frequency video plays
        pickTheSecondRowAfterTheVideo()
        TestBackend.waitFor { BackendServer.store().user(userNo).studyFrequency.isNotEmpty() }
        assertEquals("2", BackendServer.store().user(userNo).studyFrequency)
    }
}
