/*
 * Tests deleting favourites from the collection screen in edit mode. Each test first adds v1 and
 * v2 on the server, opens the screen, enters edit mode with the filter control, ticks one row or
 * all rows, and taps delete. It then waits for both the server's favourites and the screen's list
 * to shrink. The reload after a delete animates, so the polled conditions advance the main looper
 * by 200 ms on each check. The layOut helper gives a RecyclerView a fixed size so its rows exist
 * to be tapped.
 */
package com.zalravia.one.module.collect.video

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zalravia.common.CommonApplication
import com.zalravia.one.R
import com.zalravia.one.TestBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CollectVideoTest {
    @Before
    fun setUp() {
        TestBackend.start()
        CommonApplication.setInitApp(1) // what the splash screen does on start, with the lists' refresh header
        // This is set before any activity is built, so every SmartRefreshLayout the tests create
        // gets a MaterialHeader.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> MaterialHeader(context) }
        TestBackend.signIn()
        // Two favourites let one test remove just one and the other remove all.
        TestBackend.call("ygone/store/addVideo", """{"vid":"v1"}""")
        TestBackend.call("ygone/store/addVideo", """{"vid":"v2"}""")
    }

    @After
    fun tearDown() = TestBackend.stop()

    /** Job 40: in edit mode a ticked video is deleted on the server and the list reloads without it. */
    @Test
    fun tickedVideoIsDeletedAndTheListReloads() {
        val activity = Robolectric.buildActivity(CollectVideoActivity::class.java).setup().get()
        val list = activity.viewBinding.rcvCollect
        TestBackend.waitFor { list.adapter?.itemCount == 2 }
        // The first directory the server returns is the default group, and its name is what the
        // group label must show.
        val defaultGroup = TestBackend.call("ygone/store/list/dir", """{"type":0}""").asJsonObject.getAsJsonArray("res")[0].asJsonObject
        assertEquals(defaultGroup.get("dir").asString, activity.viewBinding.tvGroup.text.toString())

        activity.viewBinding.flFilter.performClick()
        assertEquals(View.VISIBLE, activity.viewBinding.llControl.visibility) // the edit bar comes up
        // Recorded before ticking, so the test can later show that the remaining video is the
        // other one.
        val ticked = activity.collectVideoList[0].vid
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the list switches to edit mode
        // Without a layout the RecyclerView has no view holder at position 0 to click.
        layOut(list)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ll_item_video).performClick()
        activity.viewBinding.tvDelete.performClick()
        // Re-reads the server's first page of favourites on each call, so each wait sees fresh
        // data.
        fun left() = TestBackend.call("ygone/store/list", """{"pageNum":"1"}""").asJsonObject.getAsJsonArray("list")
        TestBackend.waitFor { left().size() == 1 }
        // Advancing the looper inside the polled condition lets the refresh animation progress
        // between checks; otherwise the reload might never reach collectVideoList.
        TestBackend.waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) // the list's refresh animation
            activity.collectVideoList.size == 1
        }

        assertEquals(left()[0].asJsonObject.get("vid").asString, activity.collectVideoList[0].vid)
        // Of the two videos, the one left must be the one not ticked.
        assertNotEquals(ticked, activity.collectVideoList[0].vid)
    }

    /** Job 40: when every video is deleted, the reloaded list keeps none of the rows it showed. */
    @Test
    fun deletingEveryVideoLeavesNoRowsShown() {
        val activity = Robolectric.buildActivity(CollectVideoActivity::class.java).setup().get()
        val list = activity.viewBinding.rcvCollect
        TestBackend.waitFor { list.adapter?.itemCount == 2 }
        layOut(list)
        activity.viewBinding.flFilter.performClick()
        // Select all ticks both rows, so the delete empties the collection.
        activity.viewBinding.tvSelectAll.performClick()
        activity.viewBinding.tvDelete.performClick()
        TestBackend.waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) // the list's refresh animation
            activity.viewBinding.emptyContent.visibility == View.VISIBLE
        }
        // Another 200 ms lets the emptied list finish removing its old rows before they are
        // counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(0, list.childCount)
    }
}

/**
 * Measures the list at exactly 1080x1920 and lays it out at the origin, so its visible rows get
 * view holders.
 */
fun layOut(list: RecyclerView) {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 1920)
}
