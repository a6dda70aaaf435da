/*
 * Checks the recently-played screen against a stub backend that is started, initialised and signed
 * in before each test. The test first posts an answer for video v2 straight to the backend, so the
 * screen has one played video to list. It then lays the list out, taps that row's collect button
 * and polls the collect list endpoint until the video appears there.
 */
package com.zalravia.one.module.recently

import android.view.View
import com.zalravia.common.CommonApplication
import com.zalravia.one.R
import com.zalravia.one.TestBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecentlyTest {
    @Before
    fun setUp() {
        TestBackend.start()
        CommonApplication.setInitApp(1) // what the splash screen does on start
        TestBackend.signIn()
    }

    @After
    fun tearDown() = TestBackend.stop()

    /** Job 39: the played video is listed; its collect button collects it on the server. */
    @Test
    fun playedVideoIsListedAndCollectedFromItsRow() {
        TestBackend.call("ygone/video/v3/answer", """{"vid":"v2","answer":"x","lang":"1","isCaptions":"0"}""")
        val activity = Robolectric.buildActivity(RecentlyActivity::class.java).setup().get()
        val list = activity.viewBinding.rvRecently
        TestBackend.waitFor { list.adapter?.itemCount == 1 }
        // A RecyclerView creates no view holders until it is measured and laid out; without this
        // the lookup below returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.rl_video_collect_state).performClick()
        // Collecting is asynchronous, so the server is polled; expecting exactly one entry also
        // catches a duplicate collection.
        TestBackend.waitFor { TestBackend.call("ygone/store/list", """{"pageNum":"1"}""").asJsonObject.getAsJsonArray("list").size() == 1 }

        val row = TestBackend.call("ygone/store/list", """{"pageNum":"1"}""").asJsonObject.getAsJsonArray("list")[0].asJsonObject
        assertEquals("v2", row.get("vid").asString)
        // With a row listed, the empty view must not be showing.
        assertTrue(activity.viewBinding.emptyView.visibility != View.VISIBLE)
    }
}
