/*
 * Runs one arena room through the server stub (match at level 1, read the room id, get ready,
 * answer once), then opens the review screen for that room. It checks two things: the answered
 * video is the only row, and tapping that row's collect control stores it in the server's
 * favourites. Each test starts the backend and signs in beforehand, and stops the backend
 * afterwards.
 */
package com.zalravia.one.module.arena.review

import android.content.Intent
import android.view.View
import com.zalravia.common.CommonApplication
import com.zalravia.one.R
import com.zalravia.one.TestBackend
import com.zalravia.one.findText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ArenaReviewTest {
    @Before
    fun setUp() {
        TestBackend.start()
        CommonApplication.setInitApp(1) // what the splash screen does on start
        TestBackend.signIn()
    }

    @After
    fun tearDown() = TestBackend.stop()

    /** Job 37: the review of a room lists the video the user answered; its row collects it on the server. */
    @Test
    fun answeredVideoIsListedAndCollectedFromItsRow() {
        // Matching comes first, so the match status call that follows can return the room's id for
        // every later call.
        TestBackend.call("ygone/jjc/pk/match", """{"level":"1"}""")
        val roomId = TestBackend.call("ygone/jjc/pk/matchstatus", """{"level":"1"}""").asJsonObject.get("roomId").asString
        TestBackend.call("ygone/friend/pk/user/ready", """{"roomId":"$roomId"}""")
        // One right answer, taking 2, in this room: this is the answer the review must list.
        TestBackend.call("ygone/friend/pk/user/answer", """{"roomId":"$roomId","isright":"1","answerDuration":"2"}""")
        // The review endpoint's first entry is the expected row; its entext and vid are compared
        // below.
        val vid = TestBackend.call("ygone/pk/room/v2/review", """{"roomId":"$roomId"}""").asJsonArray[0].asJsonObject
        // the result dialog's review button opens the screen with the room's id
        val activity = Robolectric.buildActivity(ArenaReviewActivity::class.java, Intent().putExtra("roomId", roomId)).setup().get()
        val list = activity.viewBinding.rvArenaReview
        // The list fills asynchronously, so wait until the adapter holds exactly the one answered
        // video.
        TestBackend.waitFor { list.adapter?.itemCount == 1 }
        // A RecyclerView creates no item views until it is measured and laid out, so the text
        // search and the view holder lookup below need a fixed 1080x1920 size.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        findText(list, vid.get("entext").asString)

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.rl_video_collect_state).performClick()
        // Collecting reaches the server asynchronously, so poll the first page of favourites until
        // it holds one entry.
        TestBackend.waitFor { TestBackend.call("ygone/store/list", """{"pageNum":"1"}""").asJsonObject.getAsJsonArray("list").size() == 1 }

        val row = TestBackend.call("ygone/store/list", """{"pageNum":"1"}""").asJsonObject.getAsJsonArray("list")[0].asJsonObject
        // The stored favourite must be the same video the review returned.
        assertEquals(vid.get("vid").asString, row.get("vid").asString)
    }
}
