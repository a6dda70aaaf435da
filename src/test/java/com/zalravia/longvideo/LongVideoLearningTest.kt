/*
 * Walks a signed-in user through a long video against the stub backend. The transit screen opens
 * the first clip, each clip's question is answered and counted by the server, and the last clip
 * ends in the finish dialog. Other tests cover answer scoring, clip feedback, the line-by-line
 * player with and without readable subtitles, and the VIP offer shown when no plays are left.
 * Robolectric's paused main looper is advanced by hand, with idleFor for timers and play for the
 * video clock, while TestBackend.waitFor polls for replies from other threads.
 */
package com.zalravia.longvideo

import android.app.Application
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.webkit.WebView
import androidx.core.graphics.ColorUtils
import androidx.test.core.app.ApplicationProvider
import backendstub.BackendServer
import com.zalravia.common.CommonApplication
import com.zalravia.common.persistence.XKeyValue
import com.zalravia.longvideo.databinding.ActivityCollectionLearningBinding
import com.zalravia.longvideo.dialog.BuyVipDialog
import com.zalravia.longvideo.dialog.CollectionFinishDialog
import com.zalravia.longvideo.dialog.FeedbackDialog
import com.zalravia.longvideo.dialog.FeedbackReasonDialog
import com.zalravia.common.util.rAndwPerms
import com.zalravia.fanzhuan.ui.activity.FlipWebViewActivity
import com.zalravia.longvideo.ui.collection.learning.CollectionLearningActivity
import com.zalravia.longvideo.ui.collection.learning.CollectionNewLearningActivity
import com.zalravia.longvideo.ui.collection.synonym.SynonymActivity
import com.zalravia.longvideo.ui.collection.transit.LongTransitActivity
import com.zalravia.one.TestBackend
import com.zalravia.one.findText
import com.zalravia.one.layOutOnScreen
import com.zalravia.one.touchMiddleOf
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Jobs 22 and 23: a long video's clips with their questions up to its finish dialog, and the line-by-line player. */
@RunWith(RobolectricTestRunner::class)
class LongVideoLearningTest {

    /**
     * A getter, so each use asks ApplicationProvider for the current test's application.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        CommonApplication.setInitApp(1) // as the splash screen does
        TestBackend.start()
        // Every test acts as this mobile number's user; the VIP test later finds the same user in
        // the store by it.
        TestBackend.signIn("13800000022")
    }

    @After
    fun tearDown() = TestBackend.stop()

    /** Lets the player's clock run until [done] holds (30 s of play at most; answers arrive meanwhile). */
    private fun play(done: () -> Boolean) {
        // 300 rounds of 100 ms looper time give the 30 s ceiling; the 20 ms real sleep lets
        // backend replies on other threads land between rounds.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Checked after every step, so the clock stops within 100 ms of the condition first
            // holding.
            if (done()) return
            Thread.sleep(20)
        }
        // Reached only when all 300 rounds pass with done() still false.
        throw AssertionError("not reached")
    }

    /** Opens the long video's first clip the way the transit screen does, once its question is shown. */
    private fun firstClip(lid: String = "31", progressText: String = "1/2"): SynonymActivity {
        // Given only the lid extra; the transit screen then starts the first clip by itself.
        val transit = Robolectric.buildActivity(LongTransitActivity::class.java,
            Intent(app, LongTransitActivity::class.java).putExtra("lid", lid)).setup().get()
        // peek leaves the intent in place, so the next line can pop it with nextStartedActivity.
        TestBackend.waitFor { shadowOf(transit).peekNextStartedActivity() != null }
        val next = shadowOf(transit).nextStartedActivity
        // The first clip of every lid used here must open as a SynonymActivity.
        assertEquals(SynonymActivity::class.java.name, next.component!!.className)

        val clip = Robolectric.buildActivity(SynonymActivity::class.java, next).setup().get()
        val progress = clip.learningBinding.tvTopicProgress
        // The progress label, such as 1/2 for the first of two clips, is filled in once the clip's
        // question has loaded.
        TestBackend.waitFor { progress.text.toString() == progressText }
        return clip
    }

    /** Taps the word 显示字幕 beside the subtitle control, on a 360 x 640 screen. */
    private fun showSubtitlesByTheirWord(screen: android.app.Activity) {
        // Laid out first so the word has real screen bounds; the touch then lands at its middle
        // instead of calling performClick on a view.
        layOutOnScreen(screen.window.decorView)
        touchMiddleOf(findText(screen.window.decorView, "显示字幕"))
    }

    /** The first English word and the Chinese line stand out from the subtitle panel's ground. */
    private fun assertSubtitlesRead(b: ActivityCollectionLearningBinding) {
        // Cast to ColorDrawable; a panel with any other kind of background fails here with a
        // ClassCastException.
        val ground = (b.rlCollectionSubtitle.background as ColorDrawable).color
        // The English line is a row whose first child holds the first word; the Chinese line is a
        // single TextView.
        for (line in listOf((b.tbSubtitleEnglish.getChildAt(0) as ViewGroup).getChildAt(0) as TextView, b.tvSubtitleChinese))
            // 4.5:1 is the WCAG minimum contrast ratio for normal-size text.
            assertTrue(ColorUtils.calculateContrast(line.currentTextColor, ground) >= 4.5)
    }

    /**
     * The server's count of finished clips for lid 31, read from the backend rather than from the
     * page.
     */
    private fun finished() = TestBackend.call("ygone/video/long/result", """{"lid":"31"}""").asJsonObject.get("finishCount").asInt

    @Test
    fun theClipsAreAnsweredInTurnAndTheVideoEndsInItsFinishDialog() {
        // Seeds the local times value from the backend's remainTime before any clip opens.
        XKeyValue.putInt("times", TestBackend.call("ygone/video/common/translate/time").asJsonObject.get("remainTime").asInt) // as Main does
        val clip = firstClip()
        clip.learningBinding.rlLeftAnswer.performClick()
        // Both must hold: the server has counted the answer and the view model's submit state has
        // reached 2.
        TestBackend.waitFor { finished() == 1 && clip.viewModel.submitAnswerState.value == 2 } // the page has the reply
        showSubtitlesByTheirWord(clip)
        assertTrue(clip.learningBinding.rlSubtitle.isShown)

        // the second clip asks its fill-in question once it has played
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        // Next opens the second clip as a separate activity, taken from the first clip's started
        // intents.
        clip.learningBinding.ivNext.performClick()
        TestBackend.waitFor { shadowOf(clip).peekNextStartedActivity() != null }
        val second = Robolectric.buildActivity(CollectionLearningActivity::class.java, shadowOf(clip).nextStartedActivity).setup().get()
        assertEquals("2/2", second.viewBinding.tvTopicProgress.text.toString())
        showSubtitlesByTheirWord(second)
        assertTrue(second.viewBinding.rlCollectionSubtitle.isShown)
        assertSubtitlesRead(second.viewBinding)
        // The fill-in question needs the clip to have played and then ended; onAutoCompletion is
        // called as the player would call it at the end.
        play { second.viewBinding.videoPlayer.currentState == GSYVideoView.CURRENT_STATE_PLAYING }
        second.viewBinding.videoPlayer.onAutoCompletion() // as the player reports the clip's end
        // One answer chip appears; tapping it submits the fill-in answer, after which finishCount
        // reaches 2.
        play { second.viewBinding.tflTopicAnswer.childCount == 1 }
        second.viewBinding.tflTopicAnswer.getChildAt(0).performClick()
        TestBackend.waitFor { finished() == 2 && second.viewModel.submitAnswerState.value == 2 }

        // 2.1 s of looper time passes before Next on the last clip, which then shows the finish
        // dialog instead of starting an activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        second.viewBinding.ivNext.performClick()
        // The cast fails if any other dialog was shown last.
        val dialog = ShadowDialog.getLatestDialog() as CollectionFinishDialog
        // The duration text is filled in after the dialog opens, so it is polled.
        TestBackend.waitFor { dialog.viewBinding.tvStudyDuration.text.toString() == "1分钟" }
        assertTrue(dialog.viewBinding.tvCompleteStudy.run { isShown && height > 0 }) // 完成学习 is tapped by its word
        dialog.viewBinding.tvCompleteStudy.performClick()
        // Checked without waiting: the tap must close the dialog at once.
        assertTrue(!dialog.isShowing)
    }

    /** A choice clip shows its two answers; the pick of the right one scores, the wrong one doesn't. */
    @Test
    fun aChoiceClipShowsBothAnswersAndJudgesThePick() {
        // Each triple is a lid, the progress expected on its first clip, and the word to pick:
        // rain is lid 31's right answer, bath lid 32's wrong one.
        for ((lid, total, pick) in listOf(Triple("31", "1/2", "rain"), Triple("32", "1/1", "bath"))) {
            val clip = firstClip(lid, total)
            val b = clip.learningBinding
            // Each side's texts are joined into one word so it can be compared whole.
            val (left, right) = b.tbLeftAnswerResult.shownTexts().joinToString("") to b.tbRightAnswerResult.shownTexts().joinToString("")
            // Compared as sets because the left and right order isn't fixed; the side to tap is
            // then chosen by its text.
            assertEquals(if (lid == "31") setOf("rain", "train") else setOf("bus", "bath"), setOf(left, right))
            (if (left == pick) b.rlLeftAnswer else b.rlRightAnswer).performClick()
            TestBackend.waitFor { clip.viewModel.submitAnswerResult.value != null }
            // Trace: lid 31 picks rain and expects 10; lid 32 picks bath and expects 0.
            assertEquals(if (pick == "rain") 10 else 0, clip.viewModel.submitAnswerResult.value!!.datas!!.score)
        }
    }

    /** Job 22's feedback: a category from the bundled list, a reason, a detail and an address reach the server. */
    @Test
    fun feedbackOnAClipIsStored() {
        val clip = firstClip()
        clip.learningBinding.ivFeedback.performClick()
        val feedback = ShadowDialog.getLatestDialog() as FeedbackDialog
        val tabs = feedback.viewBinding.tabFeedback
        // Four tabs means the category list has loaded; tab 1 is the category stored below as
        // Subtitles.
        TestBackend.waitFor { tabs.tabCount == 4 }
        tabs.getTabAt(1)!!.select()
        feedback.viewBinding.rlReason.performClick()
        val reasons = ShadowDialog.getLatestDialog() as FeedbackReasonDialog
        val list = reasons.viewBinding.rvFeedbackReason
        // Exact measure specs lay the reason list out so a holder exists at position 1, the reason
        // stored as Translation is wrong.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        reasons.viewBinding.ivConfirm.performClick()
        feedback.viewBinding.etReason.setText("The second line is missing a word.")
        feedback.viewBinding.etFeedbackAddress.setText("me@example.com")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)) // the single-click window
        feedback.viewBinding.ivFeedbackSure.performClick()

        // The store fills once the request lands; single() then fails if more than one feedback
        // was sent.
        TestBackend.waitFor { BackendServer.store().feedback().isNotEmpty() }
        val sent = BackendServer.store().feedback().single()
        // Each stored field by key: the clip's vid, the address, the detail text, the chosen tab,
        // and the reason as a JSON array.
        assertEquals(listOf("l1c1", "me@example.com", "The second line is missing a word.", "Subtitles", "[\"Translation is wrong\"]"),
            listOf("vid", "contact", "text", "classify", "selection").map { sent[it] })
        // The dialog is expected to close once the send has gone through.
        TestBackend.waitFor { !feedback.isShowing }
    }

    @Test
    fun lineByLinePausesAfterEachLineAndMovesOn() {
        // Read and write permissions are granted before the page is built.
        shadowOf(app).grantPermissions(*rAndwPerms.toTypedArray())
        val activity = Robolectric.buildActivity(CollectionNewLearningActivity::class.java,
            Intent(app, CollectionNewLearningActivity::class.java).putExtra("lid", "31")).setup().get()
        val chinese = activity.viewBinding.tvSubtitleChinese
        val progress = activity.viewBinding.tvTopicProgress
        // play runs the clock until the first line's progress shows.
        play { progress.text.toString() == "1/2" }
        assertEquals("It begins to rain.", chinese.text.toString())
        assertSubtitlesRead(activity.viewBinding)

        // Two seconds of looper time pass before Next is tapped on this page as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        activity.viewBinding.ivNext.performClick()
        // Next moves to the second line, and the Chinese line view then shows the second
        // subtitle's text.
        play { progress.text.toString() == "2/2" }
        assertEquals("Looking for the umbrella.", chinese.text.toString())
    }

    /** Job 23: a video whose subtitles cannot be read still plays, without them. */
    @Test
    fun lineByLinePlaysTheVideoWhenItsSubtitlesCannotBeRead() {
        shadowOf(app).grantPermissions(*rAndwPerms.toTypedArray())
        // Fetched from the detail endpoint so that the blocking folder below is named after this
        // exact address.
        val srtUrl = TestBackend.call("ygone/video/long/detail/V2", """{"lid":"31"}""").asJsonObject.get("srtUrl").asString
        File(app.filesDir, "lrc/${srtUrl.hashCode()}.srt").mkdirs() // a folder where the subtitle cache file would be: reading it fails
        val activity = Robolectric.buildActivity(CollectionNewLearningActivity::class.java,
            Intent(app, CollectionNewLearningActivity::class.java).putExtra("lid", "31")).setup().get()
        // Passing means the page reached the playing state even though reading the subtitles
        // failed.
        play { activity.viewBinding.videoPlayer.currentState == GSYVideoView.CURRENT_STATE_PLAYING }
    }

    @Test
    fun noPlayLeftOffersVipInsteadOfTheVideo() {
        TestBackend.call("ygone/video/common/translate/time") // the day's counters start
        // Zero plays are left for the signed-in user, set after the counter call above.
        BackendServer.store().userByMobile("13800000022").videoTimesLeft = 0
        val transit = Robolectric.buildActivity(LongTransitActivity::class.java,
            Intent(app, LongTransitActivity::class.java).putExtra("lid", "31")).setup().get()
        // With no plays left, the transit screen shows the VIP offer instead of starting a clip.
        TestBackend.waitFor { ShadowDialog.getLatestDialog() is BuyVipDialog }
        ShadowDialog.getLatestDialog().dismiss()
        TestBackend.waitFor { transit.isFinishing }
        // Dismissing the offer finishes the transit screen, and no clip was started.
        assertNull(shadowOf(transit).peekNextStartedActivity())

        shadowOf(app).grantPermissions(*rAndwPerms.toTypedArray())
        // The line-by-line page opened directly must show the same offer.
        Robolectric.buildActivity(CollectionNewLearningActivity::class.java,
            Intent(app, CollectionNewLearningActivity::class.java).putExtra("lid", "31")).setup()
        // isShowing is checked too, because the transit screen's dismissed dialog may still be the
        // latest one.
        TestBackend.waitFor { ShadowDialog.getLatestDialog() is BuyVipDialog && ShadowDialog.getLatestDialog().isShowing }

        // the purchase page opens with its address
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_buy_vip).performClick()
        // The buy button's page intent is read from the application's shadow.
        val page = Robolectric.buildActivity(FlipWebViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The web view's last loaded URL must end with the VIP purchase path.
        TestBackend.waitFor { shadowOf(page.findViewById<WebView>(R.id.web_content)).lastLoadedUrl?.endsWith("/vip/purchase/v3?sourceAd=") == true }
    }
}
