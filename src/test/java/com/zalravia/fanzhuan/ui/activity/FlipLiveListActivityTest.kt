package com.zalravia.fanzhuan.ui.activity

import androidx.recyclerview.widget.RecyclerView
import com.zalravia.common.CommonApplication
import com.zalravia.fanzhuan.R
import com.zalravia.fanzhuan.adapter.CourseChildRCVAdapter
import com.zalravia.one.TestBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 67: the live list pages live courses from the server into its list, and its replay tab the replays. */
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
    }
}
