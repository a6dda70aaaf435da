package com.zalravia.one.module.custom

import android.os.Looper
import android.view.View
import backendstub.BackendServer
import com.google.gson.Gson
import com.zalravia.library_model.bean.VideoInfo
import com.zalravia.common.CommonApplication
import com.zalravia.longvideo.shownTexts
import com.zalravia.one.R
import com.zalravia.one.TestBackend
import com.zalravia.one.module.transit.TransitPageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Job 20: the transit page fetches the next tuned video and hands it to customized learning, where an answer scores and "next" goes on. */
@RunWith(RobolectricTestRunner::class)
class CustomLearningTest {

    @After
    fun tearDown() = TestBackend.stop()

    @Test
    fun transitHandsTheVideoOnAndTheRightAnswerScores() {
        CommonApplication.setInitApp(1) // as the splash screen does
        TestBackend.start()
        TestBackend.signIn("13800000020")
        val transit = Robolectric.buildActivity(TransitPageActivity::class.java).setup().get()
        TestBackend.waitFor { shadowOf(transit).peekNextStartedActivity() != null }
        val next = shadowOf(transit).nextStartedActivity
        assertEquals(CustomLearningActivity::class.java.name, next.component!!.className)

        val activity = Robolectric.buildActivity(CustomLearningActivity::class.java, next).setup().get()
        val left = activity.findViewById<View>(R.id.tb_left_answer_result)
        val right = activity.findViewById<View>(R.id.tb_right_answer_result)
        // the answers are shown word by word
        fun View.said() = shownTexts().joinToString(" ")
        TestBackend.waitFor { "a cup of tea" in left.said() || "a cup of tea" in right.said() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)) // the single-click window
        activity.findViewById<View>(if ("a cup of tea" in left.said()) R.id.rl_left_answer else R.id.rl_right_answer).performClick()
        val user = BackendServer.store().userByMobile("13800000020")
        TestBackend.waitFor { user.oneScore == 10L }
        // "next" goes on to the video after it, not the one just answered
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        activity.findViewById<View>(R.id.iv_next).performClick()
        TestBackend.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("v2", Gson().fromJson(shadowOf(activity).nextStartedActivity.getStringExtra("videoInfo"), VideoInfo::class.java).vid)
    }
}
