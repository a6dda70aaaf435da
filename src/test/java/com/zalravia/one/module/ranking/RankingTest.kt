package com.zalravia.one.module.ranking

import backendstub.BackendServer
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator
import com.zalravia.common.CommonApplication
import com.zalravia.one.TestBackend
import com.zalravia.one.layOutOnScreen
import com.zalravia.one.windowPosition
import com.zalravia.one.windowTop
import com.zalravia.one.module.history.HistoryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
        // the tabs, then the top three in order left to right, then the user's own row, then the list
        layOutOnScreen(activity.window.decorView)
        assertEquals(listOf("Anna", "Ben", "Chloe"), listOf(binding.tvThirdNickname, binding.tvFirstNickname, binding.tvSecondNickname).sortedBy { windowPosition(it)[0] }.map { it.text.toString() })
        assertTrue(listOf(binding.tabRanking, binding.tvFirstNickname, binding.cvSelfRanking, binding.vpRanking).zipWithNext().all { (a, b) -> windowTop(a) < windowTop(b) })
        binding.tvRankingHistory.performClick()
        assertEquals(HistoryActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** Job 38: a further page of the history that cannot be fetched ends the load-more. */
    @Test
    fun failedHistoryLoadMoreEndsTheLoading() {
        TestBackend.signIn()
        // the footer the app's start gives every list (SplashActivity.initRefreshLayout), for this test only
        val footerCreator = SmartRefreshLayout::class.java.getDeclaredField("sFooterCreator").apply { isAccessible = true }
        val before = footerCreator.get(null)
        footerCreator.set(null, DefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) })
        try {
            val activity = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
            TestBackend.waitFor { activity.viewModel.studyInfoListData.value != null }
            val layout = activity.viewBinding.refreshStudyInfo
            TestBackend.stop() // the next page cannot be fetched
            // the pull-up gesture's animation does not run here; it ends in this state, which calls the screen's listener
            SmartRefreshLayout::class.java.getDeclaredMethod("setStateDirectLoading", Boolean::class.javaPrimitiveType)
                .apply { isAccessible = true }.invoke(layout, true)
            assertTrue(layout.isLoading)
            TestBackend.waitFor { !layout.isLoading }
        } finally {
            footerCreator.set(null, before)
        }
    }
}
