/*
 * Signs a new user in against TestBackend, opens the calendar, and waits for the study-days text
 * to be filled from the server's reply. It then taps share and checks that the started intent
 * targets the share activity and carries today's date. That date is built with the same pattern
 * and Locale.CHINA, so the comparison does not depend on the machine's default locale.
 */
package com.zalravia.fanzhuan.ui.activity

import android.widget.TextView
import com.zalravia.common.config.INTENTKEY_STUDYDATE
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
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Job 76: the Flip calendar shows the server's study days; sharing opens today's share card. */
@RunWith(RobolectricTestRunner::class)
class FlipCalendarActivityTest {

    /**
     * JUnit runs this after each test, a failing one too, so the backend started inside the test
     * is stopped.
     */
    @After
    fun stop() = TestBackend.stop()

    @Test
    fun aNewUserHasNoStudyDaysAndSharesToday() {
        TestBackend.start()
        flipSignIn()
        val activity = Robolectric.buildActivity(FlipCalendarActivity::class.java).setup().get()
        val days = activity.findViewById<TextView>(R.id.tv_study_days)
        // The text arrives only after the server replies; asserting at once would read an empty
        // view.
        TestBackend.waitFor { days.text.isNotEmpty() }
        assertEquals("已学习 0 天\n", days.text.toString())

        activity.findViewById<TextView>(R.id.tv_share).performClick()
        // nextStartedActivity removes the intent it returns, so it is read once and kept.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(FlipShareFromCalendarActivity::class.java.name, next.component!!.className)
        assertEquals(SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date()), next.getStringExtra(INTENTKEY_STUDYDATE))
    }
}
