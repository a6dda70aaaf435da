/*
 * Opens the Flip video page through its router route against the stub backend and checks two
 * cases: a title extra reaches the title view, and a route without a video address gives a page
 * that is already finishing once set up. Each navigation only records a started intent on the
 * application's shadow, which the test pops with nextStartedActivity and builds into a real
 * activity.
 */
package com.zalravia.fanzhuan.ui.activity

import android.app.Application
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import backendstub.BackendServer
import com.alibaba.android.arouter.launcher.ARouter
import com.zalravia.common.CommonApplication
import com.zalravia.common.config.INTENTKEY_TITLE
import com.zalravia.common.config.INTENTKEY_VIDEO_URL
import com.zalravia.common.config.RouteConfig
import com.zalravia.fanzhuan.FlipAppContext
import com.zalravia.fanzhuan.R
import com.zalravia.one.TestBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 76: the Flip video page opened by its route shows its title, and without an address closes at once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = FlipAppContext::class)
class FlipVideoPlayActivityTest {

    /**
     * Runs after the test even when an assertion fails, so the backend started inside the test is
     * always stopped.
     */
    @After
    fun stop() = TestBackend.stop()

    @Test
    fun theTitleIsShownAndAPageWithoutAddressCloses() {
        TestBackend.start()
        CommonApplication.setInitApp(1)
        val app = ApplicationProvider.getApplicationContext<Application>()
        // navigation() does not build the page here; the recorded intent is taken from the
        // application's shadow next.
        ARouter.getInstance().build(RouteConfig.F_VIDEO).withString(INTENTKEY_VIDEO_URL, BackendServer.baseUrl() + "files/unit1.mp4")
            .withString(INTENTKEY_TITLE, "Unit 1").navigation()
        val page = Robolectric.buildActivity(FlipVideoPlayActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("Unit 1", page.findViewById<TextView>(R.id.tv_flip_video_title).text.toString())

        // The same route with a title but no address extra, so the page built from it should close
        // during setup.
        ARouter.getInstance().build(RouteConfig.F_VIDEO).withString(INTENTKEY_TITLE, "Unit 2").navigation()
        // nextStartedActivity pops intents in order, and the first one was already taken, so this
        // is the second navigation's intent.
        assertTrue(Robolectric.buildActivity(FlipVideoPlayActivity::class.java, shadowOf(app).nextStartedActivity).setup().get().isFinishing)
    }
}
