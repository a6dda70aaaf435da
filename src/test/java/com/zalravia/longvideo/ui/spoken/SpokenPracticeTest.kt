/*
 * Exercises AI spoken practice: the unit list's locking, the start screen handing its questions to
 * the answer screen, a right choice being recorded and turning the page, review resuming from the
 * last answer, and the report's percentage. Answers go in either through the UI or through
 * SpokenBlankViewModel. They are checked in BackendServer.store() under the userNo captured in
 * setUp. startPart opens a part and returns the answer screen's intent, submit blocks until the
 * store's entry for that sort changes, and rowTexts collects one view from each laid-out
 * RecyclerView row.
 */
package com.zalravia.longvideo.ui.spoken

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backendstub.BackendServer
import com.google.gson.Gson
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.library_model.bean.SpokenQuestionInfo
import com.zalravia.longvideo.R
import com.zalravia.longvideo.dialog.SpokenAnswerResultDialog
import com.zalravia.longvideo.ui.spoken.answer.SpokenAnswerActivity
import com.zalravia.longvideo.ui.spoken.answer.blank.SpokenBlankViewModel
import com.zalravia.longvideo.ui.spoken.answer.choice.SpokenChoiceFragment
import com.zalravia.longvideo.ui.spoken.list.SpokenListActivity
import com.zalravia.longvideo.ui.spoken.report.SpokenReportActivity
import com.zalravia.longvideo.ui.spoken.review.start.SpokenReviewStartActivity
import com.zalravia.longvideo.ui.spoken.start.SpokenStartActivity
import com.zalravia.common.CommonApplication
import com.zalravia.one.TestBackend
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Jobs 28-32: AI spoken practice against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SpokenPracticeTest {

    private val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * Set in setUp from the sign-in; answered() and submit need it, so they only work after setUp
     * has run.
     */
    private lateinit var userNo: String

    @Before
    fun setUp() {
        CommonApplication.setInitApp(1) // as the splash screen does
        TestBackend.start()
        userNo = TestBackend.signIn()
    }

    @After
    fun tearDown() = TestBackend.stop()

    /** Lets frames, layout and the single-click window pass. */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))

    /**
     * The store's answers for this user and part, indexed by sort; an entry stays null until that
     * sort is answered, which the choice test waits on.
     */
    private fun answered(partId: String) = BackendServer.store().spokenAnswers(userNo, partId)

    /** Answers through the app's own view model, as a fragment does; no answer: skipped as the video question is (ignore 1). */
    private fun submit(partId: Int, sort: Int, answer: Int?) {
        // The earlier entry is kept so the wait compares by identity: re-answering a sort, as the
        // report test does for sort 2, waits for a new entry instead of passing at once on the old
        // one.
        val before = answered("$partId")[sort]
        // Sends id and sort plus either ignore=1 or the answer; for example, submit(102, 6, null)
        // sends id 102, sort 6, ignore 1.
        SpokenBlankViewModel().submitSpokenAnswer(RequestParamsUtil.generateParams(
            mapOf("id" to partId, "sort" to sort) + if (answer == null) mapOf("ignore" to 1) else mapOf("answer" to answer)))
        TestBackend.waitFor { answered("$partId")[sort] !== before }
    }

    /**
     * Only rows currently attached as children are searched, so the list must be laid out first;
     * mapNotNull drops rows without the id.
     */
    private fun rowTexts(rv: RecyclerView, id: Int): List<View> =
        (0 until rv.childCount).mapNotNull { rv.getChildAt(it).findViewById(id) }

    /** Opens the start screen of a part, taps start and returns the answer screen's intent. */
    private fun startPart(partId: Int): Intent {
        val start = Robolectric.buildActivity(SpokenStartActivity::class.java,
            Intent(app, SpokenStartActivity::class.java).putExtra("partId", partId)).setup().get()
        // Waits for the part's words to show, then idles past the single-click window so the tap
        // on start is not swallowed.
        TestBackend.waitFor { start.viewBinding.tvPartWords.text.isNotEmpty() }
        idle()
        start.viewBinding.tvSpokenStart.performClick()
        // peek leaves the intent queued, so the nextStartedActivity read after it still returns
        // it.
        TestBackend.waitFor { shadowOf(start).peekNextStartedActivity() != null }
        return shadowOf(start).nextStartedActivity
    }

    @Test
    fun unitListShowsTheUnitsAndKeepsLockedPartsShut() {
        val list = Robolectric.buildActivity(SpokenListActivity::class.java).setup().get()
        TestBackend.waitFor { list.viewBinding.rvSpoken.adapter?.itemCount == 2 }
        idle()
        // lay the list out tall enough for both units
        list.viewBinding.rvSpoken.run { measure(0, 0); layout(0, 0, 1000, 4000) }
        val rows = rowTexts(list.viewBinding.rvSpoken, R.id.tv_unit_sort).map { (it as TextView).text.toString() }
        assertEquals(listOf("Unit1", "Unit2"), rows)
        // the current part's marker is constrained to its button, so the button stands in cl_part
        val row = list.viewBinding.rvSpoken.getChildAt(0)
        assertSame(row.findViewById<View>(R.id.cl_part), row.findViewById<View>(R.id.btn_part_first).parent)
        // Unit 2 opens only once every part of unit 1 is done.
        list.viewBinding.rvSpoken.getChildAt(1).findViewById<View>(R.id.btn_part_first).performClick()
        assertEquals("完成以上全部等级才可以解锁哦！", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun startShowsThePartAndHandsItsQuestionsToTheAnswerScreen() {
        val next = startPart(102)
        assertEquals(SpokenAnswerActivity::class.java.name, next.component!!.className)
        // questions_info carries the part's questions as a JSON array; part 102's six types come
        // in this order.
        val questions = Gson().fromJson(next.getStringExtra("questions_info"), Array<SpokenQuestionInfo>::class.java)
        assertEquals(listOf("choice", "input", "sort", "match", "trans", "video"), questions.map { it.type })
        assertEquals(102, next.getIntExtra("partId", 0))
    }

    @Test
    fun aRightChoiceIsRecordedAndTurnsThePage() {
        val answer = Robolectric.buildActivity(SpokenAnswerActivity::class.java, startPart(102)).setup().get()
        idle()
        // Question 1 of part 102 is the choice question, so the first SpokenChoiceFragment among
        // the attached fragments is the one on screen.
        val choice = answer.supportFragmentManager.fragments.filterIsInstance<SpokenChoiceFragment>().first()
        val options = choice.viewBinding.rvChoiceOption
        rowTexts(options, R.id.tv_choice_option).first { (it as TextView).text == "from" }.performClick()
        idle()
        choice.viewBinding.tvContinue.performClick()
        // Waits until sort 1 has an entry in the store, then reads its right flag.
        TestBackend.waitFor { answered("102")[1] != null }
        assertTrue(answered("102")[1]!!.get("right").asBoolean)
        // The latest dialog is the answer result dialog, so the cast holds only once continue has
        // been handled.
        val dialog = ShadowDialog.getLatestDialog() as SpokenAnswerResultDialog
        assertEquals("太棒啦", dialog.viewBinding.tvAnswerResult.text.toString())
        idle()
        dialog.viewBinding.rlContinue.performClick()
        idle()
        // Page index 1 is the second question, reached from the result dialog's continue.
        assertEquals(1, answer.viewBinding.vpSpokenLearning.currentItem)
    }

    @Test
    fun reviewStartsFromTheLastAnsweredQuestion() {
        // Sorts 1 and 2 of part 101 are answered before review opens; the review's questions are
        // then expected to be sorts 2 and 3.
        submit(101, 1, 1)
        submit(101, 2, 0)
        val review = Robolectric.buildActivity(SpokenReviewStartActivity::class.java,
            Intent(app, SpokenReviewStartActivity::class.java).putExtra("partId", 101)).setup().get()
        idle()
        review.viewBinding.tvStartReview.performClick()
        TestBackend.waitFor { shadowOf(review).peekNextStartedActivity() != null }
        val next = shadowOf(review).nextStartedActivity
        val questions = Gson().fromJson(next.getStringExtra("questions_info"), Array<SpokenQuestionInfo>::class.java)
        assertEquals(listOf(2, 3), questions.map { it.sort })
    }

    /** A first pass, with a wrong answer asked again at its end: a study report, the skipped video question not counted. */
    @Test
    fun reportShowsTheShareOfRightAnswers() {
        startPart(102)
        // Sort 2 is answered 0 both times, and sort 6 is skipped with ignore; the expected 80%
        // equals four right out of the five questions that count.
        for ((sort, answer) in listOf(1 to 1, 2 to 0, 3 to 1, 4 to 1, 5 to 1, 6 to null, 2 to 0)) submit(102, sort, answer)
        val report = Robolectric.buildActivity(SpokenReportActivity::class.java,
            Intent(app, SpokenReportActivity::class.java).putExtra("partId", 102)).setup().get()
        TestBackend.waitFor { report.viewBinding.rate.text == "80%" }
        assertEquals("学习报告", report.viewBinding.tvReportTitle.text.toString())
        assertEquals(2, report.viewBinding.rvReportSentences.adapter!!.itemCount)
    }
}
