package com.zalravia.one.module.category

import android.content.Intent
import android.view.View
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import backendstub.BackendServer
import com.zalravia.longvideo.shownTexts
import com.zalravia.one.R
import com.zalravia.one.TestBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 19: an album video is shown with its two answers; choosing the right one scores. */
@RunWith(RobolectricTestRunner::class)
class CategoryLearningTest {

    @After
    fun tearDown() = TestBackend.stop()

    @Test
    fun theRightAnswerIsRecordedAndScored() {
        TestBackend.start()
        TestBackend.signIn("13800000019")
        val intent = Intent(ApplicationProvider.getApplicationContext(), CategoryLearningActivity::class.java)
            .putExtra("gid", "g1")
        val activity = Robolectric.buildActivity(CategoryLearningActivity::class.java, intent).setup().get()
        val left = activity.findViewById<View>(R.id.rl_left_answer)
        val right = activity.findViewById<View>(R.id.rl_right_answer)
        // the answers travel encoded; the screen shows them decoded
        TestBackend.waitFor { (left.shownTexts() + right.shownTexts()).any { "a cup of tea" in it } }

        val rightSide = if (left.shownTexts().any { "a cup of tea" in it }) left else right
        rightSide.performClick()
        val user = BackendServer.store().userByMobile("13800000019")
        TestBackend.waitFor { user.oneScore == 10L }
        val score = activity.findViewById<TextSwitcher>(R.id.ts_learning_score).currentView as TextView
        TestBackend.waitFor { score.text.toString() == "10" }
        assertEquals(10L, user.oneScore)
    }
}
