package com.zalravia.one.module.category

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import backendstub.BackendServer
import com.zalravia.common.CommonApplication
import com.zalravia.common.persistence.XKeyValue
import com.zalravia.longvideo.dialog.BuyVipDialog
import com.zalravia.one.custom.dialog.AlbumFinishDialog
import com.zalravia.longvideo.shownTexts
import com.zalravia.one.R
import com.zalravia.one.TestBackend
import com.zalravia.one.windowTop
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Job 19: album short-video learning, and its two server outcomes (9902 no plays left, 611005 album done). */
@RunWith(RobolectricTestRunner::class)
class CategoryLearningTest {

    @Before
    fun setUp() {
        CommonApplication.setInitApp(1) // as the splash screen does
        TestBackend.start()
    }

    @After
    fun tearDown() = TestBackend.stop()

    private fun open(gid: String) = Robolectric.buildActivity(CategoryLearningActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), CategoryLearningActivity::class.java).putExtra("gid", gid)).setup().get()

    private fun View.said() = shownTexts().joinToString(" ")

    /** Taps the answer showing [text] once the video's answers are shown. */
    private fun pick(activity: CategoryLearningActivity, text: String) {
        val left = activity.findViewById<View>(R.id.tb_left_answer_result)
        val right = activity.findViewById<View>(R.id.tb_right_answer_result)
        // the answers travel encoded; the screen shows them decoded, word by word
        TestBackend.waitFor { text in left.said() || text in right.said() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)) // the single-click window
        activity.findViewById<View>(R.id.cl_open_subtitle).performClick() // subtitles on, then the answer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        activity.findViewById<View>(if (text in left.said()) R.id.rl_left_answer else R.id.rl_right_answer).performClick()
    }

    @Test
    fun theAlbumPlaysItsVideosInTurnScoresAndEndsInItsFinishDialog() {
        TestBackend.signIn("13800000019")
        XKeyValue.putInt("times", TestBackend.call("ygone/video/common/translate/time").asJsonObject.get("remainTime").asInt) // as Main does
        var activity = open("g1")
        pick(activity, "a cup of tea")
        val user = BackendServer.store().userByMobile("13800000019")
        TestBackend.waitFor { user.oneScore == 10L }
        // the score switcher shows the new total
        val score = activity.findViewById<TextSwitcher>(R.id.ts_learning_score)
        TestBackend.waitFor { (score.currentView as TextView).text.toString() == "10" }
        // next, practice, analysis and setting show their images, so a user sees what to tap
        for (id in listOf(R.id.iv_next, R.id.iv_practice, R.id.iv_analysis, R.id.iv_learning_setting))
            assertTrue(activity.findViewById<ImageView>(id).run { isShown && drawable != null })
        // and they, like the answers, lie above or below the video, none over it
        val video = activity.findViewById<View>(R.id.video_player)
        for (id in listOf(R.id.iv_learning_back, R.id.iv_learning_setting, R.id.iv_next, R.id.ll_answer))
            assertTrue(activity.findViewById<View>(id).run { windowTop(this) + height <= windowTop(video) || windowTop(this) >= windowTop(video) + video.height })

        // "next" opens the video after it, the album's last one, and then the album's end (the last again)
        for (answer in listOf("a croissant", "by card", "by card")) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
            activity.findViewById<View>(R.id.iv_next).performClick()
            TestBackend.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
            activity = Robolectric.buildActivity(CategoryLearningActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
            pick(activity, answer)
        }
        assertEquals(30L, user.oneScore) // all three answered; at the end an answer offers the finish dialog instead
        TestBackend.waitFor { ShadowDialog.getLatestDialog() is AlbumFinishDialog }
        assertTrue((ShadowDialog.getLatestDialog() as AlbumFinishDialog).viewBinding.tvTitle.text.isNotEmpty()) // it says what it offers
        val countdownOver = System.currentTimeMillis() + 5000 // the answer's countdown (4 s) would offer it again
        TestBackend.waitFor { System.currentTimeMillis() > countdownOver }
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is AlbumFinishDialog })
    }

    @Test
    fun theAnswersCountdownRunsOutOnce() {
        TestBackend.signIn("13800000019")
        val activity = open("g1")
        TestBackend.waitFor { listOf(R.id.tb_left_answer_result, R.id.tb_right_answer_result).any { "coffee" in activity.findViewById<View>(it).said() } }
        activity.findViewById<View>(R.id.tv_not_open_subtitle).performClick() // no subtitles: the 6 s countdown starts
        Thread.sleep(7000) // its ticks queue up while the main thread is busy
        shadowOf(Looper.getMainLooper()).idle()
        TestBackend.waitFor { TestBackend.call("ygone/rank/v3/info").asJsonObject.get("error").asInt > 0 }
        assertEquals(1, TestBackend.call("ygone/rank/v3/info").asJsonObject.get("error").asInt) // shown and sent once
    }

    @Test
    fun noPlayLeftOffersVipAndAFinishedAlbumCloses() {
        TestBackend.signIn("13800000020")
        TestBackend.call("ygone/video/common/translate/time") // the day's counters start
        BackendServer.store().userByMobile("13800000020").videoTimesLeft = 0
        val gated = open("g1")
        TestBackend.waitFor { ShadowDialog.getLatestDialog() is BuyVipDialog }
        ShadowDialog.getLatestDialog().dismiss()
        TestBackend.waitFor { gated.isFinishing }

        BackendServer.store().userByMobile("13800000020").videoTimesLeft = 5
        for (vid in listOf("v1", "v2", "v3")) TestBackend.call("ygone/video/v3/answer", """{"vid":"$vid","answer":"1"}""")
        val done = open("g1")
        TestBackend.waitFor { done.isFinishing }
        assertEquals("该合集下没有视频，请等待后续添加", ShadowToast.getTextOfLatestToast())
    }
}
