/*
 * Gives the signed-in user messages by submitting feedback, then opens the message centre through
 * its route path. It checks that the first part of the ConcatAdapter ends up with two rows, the
 * first named from the feedback and marked unread. Clicking the second row starts the calendar
 * activity. Tapping the top bar's right text marks all messages read, after which the server's
 * unread count is 0 and the red dot is gone.
 */
package com.zalravia.fanzhuan.ui.activity

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zalravia.common.factory.RouteFactory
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
import java.time.Duration

/**
 * Job 74: the message centre lists the user's messages, a message opens the screen of its route and
 * "all read" reads them on the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = FlipAppContext::class)
class FlipMessageCenterActivityTest {

    @After
    fun stop() = TestBackend.stop()

    @Test
    fun aMessageOpensItsScreenAndAllReadLeavesNoUnreadMessage() {
        TestBackend.start()
        flipSignIn()
        // Submitting feedback puts a message in this user's list, and that message becomes the
        // first row checked below.
        TestBackend.call("ygone/feedBack/submit", """{"opinionText":"more words please"}""")
        // Going through the route path, not building the activity directly, also checks that this
        // path leads to the message centre.
        RouteFactory.go("/go/messageCenter") // the mine tab's message icon
        val app = ApplicationProvider.getApplicationContext<Application>()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(FlipMessageCenterActivity::class.java.name, opened.component!!.className)
        val page = Robolectric.buildActivity(FlipMessageCenterActivity::class.java, opened).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.recycler_view)
        // Only the first sub-adapter of the ConcatAdapter is counted; its rows come from an
        // asynchronous request.
        TestBackend.waitFor { (list.adapter as ConcatAdapter).adapters[0].itemCount == 2 }
        // Until a layout pass runs, the RecyclerView has no child views, so findViewById and
        // getChildAt would find nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // a frame: the rows are laid out
        assertEquals("Feedback received", list.findViewById<TextView>(R.id.tv_message_name).text.toString())
        // findViewById returns the first match in the list, which is the first row's dot.
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.red_circle).visibility)
        list.getChildAt(1).performClick() // the notice opens the screen of its route
        assertEquals(FlipCalendarActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        page.findViewById<TextView>(R.id.tv_topbar_right).performClick()
        // This polls the server's count, because marking all read is an asynchronous call.
        TestBackend.waitFor { TestBackend.call("flipped/message/unReadCount").asInt == 0 }
        // Another frame lets the list rebind its rows after the read state changes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(View.GONE, list.findViewById<View>(R.id.red_circle).visibility)
    }
}
