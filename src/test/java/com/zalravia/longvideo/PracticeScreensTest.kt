/*
 * Drives three practice screens under Robolectric against the test backend: read-follow reached
 * from an album's practice dialog, intensive listening's fill-in blank, and a landscape word clip
 * whose subtitle words open a look-up. Each test signs in with its own number and builds its
 * activity from an intent carrying JSON extras. It then either advances the paused main looper
 * with idle or waits on TestBackend.waitFor until server-driven views appear, before tapping and
 * asserting. setUp marks the app initialised and starts the backend before every test, and
 * tearDown stops it after each one.
 */
package com.zalravia.longvideo

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import backendstub.BackendServer
import com.zalravia.common.CommonApplication
import com.zalravia.common.persistence.XKeyValue
import com.zalravia.longvideo.popwindow.WordPopWindowManager
import com.zalravia.common.util.SkUtils
import com.zalravia.longvideo.ui.intensive.IntensiveListeningActivity
import com.zalravia.longvideo.ui.readfollow.ReadFollowActivity
import com.zalravia.one.module.category.CategoryLearningActivity
import com.zalravia.longvideo.ui.word.LandWordPlayActivity
import com.zalravia.one.TestBackend
import com.zalravia.one.findText
import com.zalravia.one.layOutOnScreen
import com.zalravia.one.windowPosition
import com.zalravia.one.windowTop
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Jobs 24, 25 and 27: read-follow from an album's practice dialog, intensive listening's blanks, a word's clip. */
@RunWith(RobolectricTestRunner::class)
class PracticeScreensTest {

    /**
     * A getter, so each access reads the application context Robolectric created for the running
     * test.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        CommonApplication.setInitApp(1) // as the splash screen does
        TestBackend.start()
    }

    @After
    fun tearDown() = TestBackend.stop()

    /**
     * Advances the paused main looper by the given simulated time and runs every posted or delayed
     * task that falls due within it; timers such as click debouncing and playback only move this
     * way.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Builds the videoInfo JSON that the activities read from their extras, with the media URL on
     * the backend's own baseUrl; for example, video("x", "x") gives both entext and cntext the
     * value "x".
     */
    private fun video(entext: String, cntext: String) =
        """{"vid":"v1","videoUrl":"${BackendServer.baseUrl()}files/media/v1.mp4","entext":"$entext","cntext":"$cntext"}"""

    @Test
    fun readFollowFromTheAlbumsPracticeDialogRecordsAndScoresALine() {
        // A number not used by the other tests in this class, so this test's server-side state
        // stays apart from theirs.
        TestBackend.signIn("13800000024")
        XKeyValue.putInt("times", TestBackend.call("ygone/video/common/translate/time").asJsonObject.get("remainTime").asInt) // as Main does
        // Grants every permission in SkUtils.mPerms up front so recording is not held back by a
        // permission request.
        shadowOf(app).grantPermissions(*SkUtils.mPerms)
        val album = Robolectric.buildActivity(CategoryLearningActivity::class.java,
            Intent(app, CategoryLearningActivity::class.java).putExtra("gid", "g1")).setup().get()
        TestBackend.waitFor { runCatching { findText(album.window.decorView, "please?") }.isSuccess } // the line, decoded
        idle(1100) // the single-click window
        // The practice icon opens a dialog, which is then read back through ShadowDialog rather
        // than through the activity.
        album.findViewById<View>(com.zalravia.one.R.id.iv_practice).performClick()
        val practice = ShadowDialog.getLatestDialog()
        // Both checks are needed: a view can be shown with no drawable loaded yet.
        for (id in listOf(R.id.iv_read_flow, R.id.iv_intensive_listening)) // each shows its image
            assertTrue(practice.findViewById<ImageView>(id).run { isShown && drawable != null })
        practice.findViewById<View>(R.id.iv_read_flow).performClick()
        // Robolectric only records started activities, so the queued intent is taken from the
        // shadow application and the activity is built from it by hand.
        val readFollow = Robolectric.buildActivity(ReadFollowActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Starts recording; the next idle lets 1.5 s of simulated time pass before the wave view
        // is tapped.
        readFollow.viewBinding.ivReadFollowRecordState.performClick()
        idle(1500)
        readFollow.viewBinding.waveLineView.performClick() // ends the recording
        // The result row turns visible only once the backend has answered with a score, so the
        // test waits for it.
        TestBackend.waitFor { readFollow.viewBinding.llReadFollowRecordResult.visibility == View.VISIBLE }
        assertEquals("0", readFollow.viewBinding.tvReadFollowTotalScore.text.toString()) // the host's microphone hears silence
        // shownTexts flattens the visible TextViews in layout order, so captions and their scores
        // alternate in the list.
        assertEquals(listOf("总分", "0", "完成度", "0", "流利度", "0", "完整度", "0"), readFollow.viewBinding.llReadFollowRecordResult.shownTexts()) // each score with its caption
        assertTrue(readFollow.gifPlayback!!.isRunning) // the recording plays back at once
        // 1600 ms is 100 ms more than the 1500 ms recorded.
        idle(1600)
        assertFalse(readFollow.gifPlayback!!.isRunning) // to its end
        readFollow.viewBinding.rlReadFollowPlaybackState.performClick()
        assertTrue(readFollow.gifPlayback!!.isRunning) // and again on a tap
    }

    @Test
    fun intensiveListeningBlankIsFilledAndReported() {
        TestBackend.signIn("13800000025")
        // One subtitle line covering the first second; its chinese text is what tvTopicChinese is
        // later expected to show.
        val line = """{"time_start":"00:00:000","time_end":"00:01:000","english":"my umbrella","chinese":"An umbrella."}"""
        val activity = Robolectric.buildActivity(IntensiveListeningActivity::class.java,
            Intent(app, IntensiveListeningActivity::class.java).putExtra("videoInfo", video("x", "x")).putExtra("srtInfo", line)).setup().get()
        val answers = activity.viewBinding.tflTopicAnswer
        // Advances simulated time in 300 ms steps, at most 20 times (6 s in all), and only while
        // no answer chip exists, giving main-looper work a chance to run. The wait that follows
        // then requires exactly one chip.
        repeat(20) { if (answers.childCount == 0) { idle(300); TestBackend.waitFor { true } } }
        TestBackend.waitFor { answers.childCount == 1 }
        assertEquals("An umbrella.", activity.viewBinding.tvTopicChinese.text.toString())
        // on a 360 x 640 screen: the video under the top bar, then the sentence, its blank and the next word on one line, then the chip as wide as its word
        layOutOnScreen(activity.window.decorView)
        activity.viewBinding.run {
            // The first two children of the sentence's flow layout: the blank, then the word after
            // it.
            val (blank, word) = tflTopicText.getChildAt(0) to tflTopicText.getChildAt(1)
            // Vertical order: the back button ends above the video, and the video ends above the
            // sentence.
            assertTrue(windowTop(ivBack) + ivBack.height <= windowTop(videoPlayer) && windowTop(videoPlayer) + videoPlayer.height <= windowTop(tflTopicText))
            // Same top means the blank and the word share one line; the blank's right edge must
            // not pass the word's left edge.
            assertTrue(windowTop(blank) == windowTop(word) && windowPosition(blank)[0] + blank.width <= windowPosition(word)[0])
            assertEquals(emptyList<String>(), blank.shownTexts()) // the blank shows no word until it is filled
            // 640 is the screen height, and 180 is half of the 360 width, so the chip must be
            // narrower than half the screen.
            assertTrue(windowTop(tflTopicText) + tflTopicText.height <= windowTop(answers) && windowTop(answers) + answers.height <= 640 && answers.getChildAt(0).width < 180)
        }
        // Tapping the only chip fills the blank; the test waits for the report flag in XKeyValue
        // and then expects the chip to have been removed.
        answers.getChildAt(0).performClick()
        TestBackend.waitFor { XKeyValue.getBoolean("report_intensive_listening", false) }
        assertEquals(0, answers.childCount)
    }

    @Test
    fun wordClipShowsTheWordAndItsSubtitleLooksWordsUp() {
        TestBackend.signIn("13800000027")
        val info = """{"vid":"l1c2","videoUrl":"${BackendServer.baseUrl()}files/media/l1c2.mp4","word":"umbrella","ukphone":"ʌmˈbrelə",""" +
            """"entext":"Have you seen my umbrella?","cntext":"Looking for the umbrella.","trans":[{"tranCn":"n. 伞"}]}"""
        val activity = Robolectric.buildActivity(LandWordPlayActivity::class.java,
            Intent(app, LandWordPlayActivity::class.java).putExtra("videoInfo", info)).setup().get()
        // The ukphone value from the extras, wrapped in slashes.
        assertEquals("/ʌmˈbrelə/", activity.viewBinding.tvWordPronunciation.text.toString())
        // Taken from the single tranCn entry of trans.
        assertEquals("n. 伞", activity.viewBinding.tvWordParaphrase.text.toString())
        val subtitle = activity.viewBinding.tbSubtitle
        // "Have you seen my umbrella?" has five words, one child each, so index 4 is the last
        // word.
        assertEquals(5, subtitle.childCount)
        subtitle.getChildAt(4).performClick()
        // The looked-up word is shown as "umbrella", without the question mark that ends the
        // subtitle.
        TestBackend.waitFor { WordPopWindowManager.tvWordExplain.text.toString() == "n. a folding cover that keeps off the rain" }
        assertEquals("umbrella", WordPopWindowManager.tvWord.text.toString())
    }
}
