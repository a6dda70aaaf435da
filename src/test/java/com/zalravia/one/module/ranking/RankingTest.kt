package com.zalravia.one.module.ranking

import backendstub.BackendServer
import com.zalravia.common.CommonApplication
import com.zalravia.one.TestBackend
import com.zalravia.one.module.history.HistoryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RankingTest {
    @Before
    fun setUp() {
        TestBackend.start()
        CommonApplication.setInitApp(1) // what the splash screen does on start
    }

    @After
    fun tearDown() = TestBackend.stop()

    /** Job 38: the first tab fills the podium and the user's own line; the history link opens History. */
    @Test
    fun rankingShowsPodiumAndOwnLineAndOpensHistory() {
        val me = BackendServer.store().user(TestBackend.signIn())
        val activity = Robolectric.buildActivity(RankingActivity::class.java).setup().get()
        val binding = activity.viewBinding
        TestBackend.waitFor { binding.tvSelfNickname.text.isNotEmpty() }

        assertEquals(me.nickname, binding.tvSelfNickname.text.toString())
        assertEquals("Anna", binding.tvFirstNickname.text.toString())
        binding.tvRankingHistory.performClick()
        assertEquals(HistoryActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
