package com.zalravia.fanzhuan.ui.activity

import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import backendstub.BackendServer
import com.zalravia.common.CommonApplication
import com.zalravia.fanzhuan.R
import com.zalravia.fanzhuan.adapter.CourseChildRCVAdapter
import com.zalravia.one.TestBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 67: the live list pages live courses from the server into its list, and its replay tab the replays; a live course opens its page. */
@RunWith(RobolectricTestRunner::class)
class FlipLiveListActivityTest {

    @After
    fun stop() = TestBackend.stop()

    @Test
    fun theLiveTabListsTheLiveCourses() {
        CommonApplication.setInitApp(1) // as the splash screen does
        TestBackend.start()
        TestBackend.signIn()
        val activity = Robolectric.buildActivity(FlipLiveListActivity::class.java).setup().get()
        val live = activity.supportFragmentManager.fragments.first()
        val adapter = live.requireView().findViewById<RecyclerView>(R.id.rcv_list).adapter as CourseChildRCVAdapter
        TestBackend.waitFor { adapter.data.isNotEmpty() }
        assertEquals(listOf("Live speaking class"), adapter.data.map { it.courseTitle })
        // the replay tab lists the recordings instead
        val replays = activity.supportFragmentManager.fragments[1].requireView().findViewById<RecyclerView>(R.id.rcv_list).adapter as CourseChildRCVAdapter
        TestBackend.waitFor { replays.data.isNotEmpty() }
        assertEquals(listOf("Last week's speaking class"), replays.data.map { it.courseTitle })

        // a live course opens its page
        val list = live.requireView().findViewById<RecyclerView>(R.id.rcv_list).apply { measure(0, 0); layout(0, 0, 1080, 2000) }
        list.getChildAt(0).performClick()
        val page = Robolectric.buildActivity(FlipWebViewActivity::class.java, shadowOf(activity.application).nextStartedActivity).setup().get()
        assertEquals(BackendServer.baseUrl() + "web/course/F2", shadowOf(page.findViewById<WebView>(R.id.web_content)).lastLoadedUrl)

        activity.findViewById<android.view.View>(R.id.iv_topbar_back).performClick() // its top bar leads back
        assertTrue(activity.isFinishing)
    }
}
