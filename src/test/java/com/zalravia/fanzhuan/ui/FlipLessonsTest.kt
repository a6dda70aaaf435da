package com.zalravia.fanzhuan.ui

import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zalravia.common.CommonApplication
import com.zalravia.common.config.INTENTKEY_COURSE_NO
import com.zalravia.common.util.mPerms
import com.zalravia.fanzhuan.R
import com.zalravia.fanzhuan.adapter.HomeCourseListRCVAdapter
import com.zalravia.fanzhuan.flipSignIn
import com.zalravia.fanzhuan.ui.activity.FlipOfflineCenterActivity
import com.zalravia.fanzhuan.ui.activity.FlipOfflineCourseListActivity
import com.zalravia.fanzhuan.ui.activity.FlipProgramDetailActivity
import com.zalravia.fanzhuan.ui.activity.FlipProgramReadAfterActivity
import com.zalravia.fanzhuan.ui.activity.LessonInterestAudioActivity
import com.zalravia.fanzhuan.ui.fragment.FlipMainStudyFragment
import com.zalravia.library_model.db.ProgramInfoTable
import com.zalravia.one.TestBackend
import com.zalravia.one.rowShowing
import com.zalravia.one.findText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * Jobs 64 to 66: an interest lesson (from the study home's interest course and its program page) with its subtitles, its read-after practice (a recorded sentence scored), and the lesson kept
 * for offline use and listed in the offline centre.
 */
@RunWith(RobolectricTestRunner::class)
class FlipLessonsTest {

    @Before
    fun setUp() {
        CommonApplication.setInitApp(1) // as the splash screen does
        TestBackend.start()
        flipSignIn() // the present user with its token, as the Flip login (or the main program's Course tab) keeps it
    }

    @After
    fun tearDown() = TestBackend.stop()

    /** The study home's interest course opens its program page (job 56), whose lesson opens the lesson. */
    private fun openLesson(): LessonInterestAudioActivity {
        val home = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = FlipMainStudyFragment()
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val courses = fragment.requireView().findViewById<RecyclerView>(R.id.rcv_list)
        TestBackend.waitFor { (courses.adapter as HomeCourseListRCVAdapter).data.size == 6 }
        rowShowing(courses, "Stories for fun").performClick()
        val program = Robolectric.buildActivity(FlipProgramDetailActivity::class.java, started(home)).setup().get()
        val lessons = program.findViewById<RecyclerView>(R.id.rcv_list)
        TestBackend.waitFor { lessons.adapter!!.itemCount == 2 }
        assertEquals("Stories for fun", program.findViewById<TextView>(R.id.tv_topbar_title).text.toString())
        rowShowing(lessons, "The lost key").performClick()
        val activity = Robolectric.buildActivity(LessonInterestAudioActivity::class.java, started(program)).setup().get()
        val title = activity.findViewById<TextView>(R.id.tv_title)
        TestBackend.waitFor { title.text.toString() == "Unit 1: The lost key" }
        return activity
    }

    /** The screen [activity] opened; ARouter opens it after its interceptors ran on their own thread. */
    private fun started(activity: android.app.Activity): Intent {
        var next: Intent? = null
        TestBackend.waitFor { next = shadowOf(activity).nextStartedActivity; next != null }
        return next!!
    }

    @Test
    fun interestLessonShowsItsSubtitlesAndDownloadsForOffline() {
        val activity = openLesson()
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)

        activity.findViewById<View>(R.id.tv_btn_download).performClick()
        TestBackend.waitFor { LitePal.where("unitNo = ?", "F3U1").find(ProgramInfoTable::class.java).size == 1 }
        val saved = LitePal.where("unitNo = ?", "F3U1").findFirst(ProgramInfoTable::class.java)
        assertEquals(File(saved.mediaFilePath).length(), saved.resourceSize.toLong()) // the offline centre shows its size
    }

    @Test
    fun audioLessonPlaysThroughItsLinesToItsEndAndAgainOnPlay() {
        val activity = openLesson()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        val played = activity.findViewById<TextView>(R.id.tv_slider_start)
        val playedReaches = { time: String -> TestBackend.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); played.text.toString() == time } }
        val marked = { line: String -> rowShowing(list, line).findViewById<TextView>(R.id.tv_english).currentTextColor == Color.parseColor("#FF8A00") }
        playedReaches("00:05") // the lesson started on its own; the second line starts at 00:04
        assertTrue(marked("It is under the mat."))
        assertFalse(marked("Where is my key?"))
        playedReaches("00:08")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val play = activity.findViewById<ImageView>(R.id.iv_btn_play)
        assertEquals(R.drawable.svg_flip_play, shadowOf(play.drawable).createdFromResId) // ended
        play.performClick()
        playedReaches("00:02")
    }

    @Test
    fun readAfterFromTheLessonLocksAllButTheFirstSentenceForANonVipAndScoresItsRecording() {
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(*mPerms.toTypedArray())
        val lesson = openLesson()
        val readAfter = lesson.findViewById<TextView>(R.id.tv_btn_repeat) // in the 更多 panel
        assertEquals("跟读", readAfter.text.toString())
        readAfter.performClick()
        val intent = started(lesson)
        val activity = Robolectric.buildActivity(FlipProgramReadAfterActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rcv_list)
        // the rows are rebuilt once the VIP info arrived: a non-VIP practises the first sentence only
        TestBackend.waitFor {
            list.measure(0, 0)
            list.layout(0, 0, 1080, 5000)
            list.childCount == 2 && list.getChildAt(1).findViewById<View>(R.id.iv_vip_lock).visibility == View.VISIBLE
        }
        findText(list.getChildAt(0), "Where is my key?")
        assertEquals(View.GONE, list.getChildAt(0).findViewById<View>(R.id.iv_vip_lock).visibility)
        // the record control shows its own picture (录音), not the play one
        assertEquals(R.drawable.record_placeholder, shadowOf(list.getChildAt(0).findViewById<ImageView>(R.id.iv_dub).drawable).createdFromResId)

        list.getChildAt(0).findViewById<View>(R.id.iv_dub).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the start tone, then the recording
        list.getChildAt(0).findViewById<View>(R.id.iv_dub_gif).performClick() // ends it; the scorer answers
        val score = { list.layout(0, 0, 1080, 5000); list.getChildAt(0).findViewById<TextView>(R.id.tv_result_source) }
        TestBackend.waitFor { score().visibility == View.VISIBLE }
        assertEquals("0", score().text.toString()) // the host's microphone hears silence
    }

    @Test
    fun offlineCentreListsADownloadedCourseAndOpensIt() {
        ProgramInfoTable().apply {
            courseNo = "F3"; courseTitle = "Stories for fun"; courseCoverPic = ""; unitNo = "F3U1"; unitNum = 1; unitTitle = "The lost key"
            resourceType = 1; resourceSize = 2048
        }.save()
        val activity = Robolectric.buildActivity(FlipOfflineCenterActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.m_swipe_recycler_view)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the list's double-tap guard
        list.measure(0, 0)
        list.layout(0, 0, 1080, 5000)
        val row = list.getChildAt(0)
        assertEquals("已下载：1", row.findViewById<TextView>(R.id.tv_download_count).text.toString())

        findText(row, "Stories for fun")
        row.performClick()
        val next = started(activity)
        assertEquals(FlipOfflineCourseListActivity::class.java.name, next.component!!.className)
        assertEquals("F3", next.getStringExtra(INTENTKEY_COURSE_NO))
    }
}
