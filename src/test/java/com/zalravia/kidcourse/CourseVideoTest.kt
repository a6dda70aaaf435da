/*
 * Plays kid-course unit videos against the stub backend with a signed-in user. One test hands
 * CourseVideoActivity a unit as a JSON extra, lets the looper run to the unit's note node and
 * answers its true-or-false topic. The other opens a unit from its detail page and lets the video
 * run to its end. It then checks that the finish reaches the server, refreshes the detail and
 * leaves the note sheet in its upload state. Main-looper time is advanced with idleFor, and
 * backend replies are awaited with TestBackend.waitFor.
 */
package com.zalravia.kidcourse

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zalravia.kidcourse.dialog.BottomCourseNoteDialog
import com.zalravia.kidcourse.ui.unit.CourseUnitDetailActivity
import com.zalravia.kidcourse.ui.video.CourseVideoActivity
import com.zalravia.common.CommonApplication
import com.zalravia.one.TestBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration
import org.robolectric.shadows.ShadowDialog

/** Job 54: the unit video stops at the topic's node, the answers are sent and the panel turns to "close". */
@RunWith(RobolectricTestRunner::class)
class CourseVideoTest {

    @After
    fun tearDown() = TestBackend.stop()

    @Test
    fun topicAtItsNodeIsAnsweredAndSent() {
        CommonApplication.setInitApp(1) // as the splash screen does
        TestBackend.start()
        TestBackend.signIn()
        // Two true-or-false questions; the first's right answer is T and the second's is F,
        // matched by the taps below.
        val content = """[{"options":[{"selection":"","option":"This is a #ball#."}],"right":"T"},""" +
            """{"options":[{"selection":"","option":"This is a #bell#."}],"right":"F"}]"""
        // exerciseContent is embedded as a quoted JSON string, not a nested array, through
        // JSONObject.quote; unitNoteNode is itself a string holding the node list.
        val unit = """{"unitId":102,"prefix":"K1","unitTitle":"B is for ball","unitType":3,"videoUrl":"${backendstub.BackendServer.baseUrl()}files/media/k1u2.mp4","duration":60,""" +
            """"viewSessionId":"S1","unitNoteNode":"[5,20]","exercises":[{"exerciseId":1021,"exerciseType":1,""" +
            """"exerciseTitle":"True or false?","exerciseContent":${org.json.JSONObject.quote(content)}}]}"""
        val intent = Intent(ApplicationProvider.getApplicationContext(), CourseVideoActivity::class.java).putExtra("unitInfo", unit)
        val activity = Robolectric.buildActivity(CourseVideoActivity::class.java, intent).setup().get()
        val panel = activity.findViewById<View>(R.id.rl_course_topic)

        // Six seconds of paused looper time is enough for the topic panel to show; the node list
        // in the unit JSON starts at 5.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(View.VISIBLE, panel.visibility)

        val questions = activity.findViewById<RecyclerView>(R.id.rv_course_topic)
        // Without a measure and layout pass, the list has no view holders and
        // findViewHolderForAdapterPosition returns null.
        questions.measure(0, 0); questions.layout(0, 0, 1000, 2000)
        questions.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.rl_judgment_true).performClick()
        questions.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.rl_judgment_false).performClick()
        val confirm = activity.findViewById<TextView>(R.id.btn_topic_confirm)
        confirm.performClick()
        // The label changes only after the answers' reply arrives, so it is polled.
        TestBackend.waitFor { confirm.text.toString() == "关闭" }
    }

    /** Jobs 54 and 53: the unit's video plays to its end, the unit is finished and its note can be uploaded. */
    @Test
    fun videoPlayedToItsEndFinishesTheUnitAndOpensItsNote() {
        CommonApplication.setInitApp(1)
        TestBackend.start()
        TestBackend.signIn()
        val intent = Intent(ApplicationProvider.getApplicationContext(), CourseUnitDetailActivity::class.java).putExtra("unitId", 103)
        val detail = Robolectric.buildActivity(CourseUnitDetailActivity::class.java, intent).setup().get()
        // Waits for the unit's data before tapping, so the classroom button has a unit to open.
        TestBackend.waitFor { detail.unitData != null }
        detail.findViewById<View>(R.id.btn_classroom).performClick()
        // The video page is built from the intent the detail page started.
        val video = Robolectric.buildActivity(CourseVideoActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()

        // Each round advances one second of player time, then checks whether the finish has
        // reloaded the detail's data.
        TestBackend.waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            detail.unitData?.finishFlag == 1 // the finish refreshes the detail
        }
        // Confirmed straight from the backend, independent of what the page shows.
        assertEquals(1, TestBackend.call("flipped/kids/course/unitDetail", """{"unitId":103}""").asJsonObject.get("finishFlag").asInt)
        // The video is closed before the note button is tapped on the detail page.
        video.finish()
        detail.findViewById<View>(R.id.btn_note_state).performClick()
        // The cast fails if the latest dialog is not the note sheet.
        val sheet = (ShadowDialog.getLatestDialog() as BottomCourseNoteDialog).viewBinding
        // a note not sent yet: the upload panel alone
        assertEquals(listOf(true, false, false, false), listOf(sheet.layoutUpload, sheet.layoutUploadResult, sheet.layoutUploadSuccess, sheet.layoutCorrect).map { it.root.isShown })
    }
}
