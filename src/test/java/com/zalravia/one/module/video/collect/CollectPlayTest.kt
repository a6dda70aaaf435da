/*
 * Checks the player opened from the collected-video list. setUp starts the backend, sets a default
 * refresh header for the lists, signs in and collects video v1, so the list holds exactly one
 * item. openPlayer taps that item, takes the intent it started and builds the player from it. It
 * returns the controller so a test can drive the player's lifecycle. One test uncollects in the
 * player and expects the list to empty once the player is destroyed; the other checks the analysis
 * page and the VIP offer shown when no free analyses remain.
 */
package com.zalravia.one.module.video.collect

import android.content.Intent
import android.os.Looper
import android.view.View
import backendstub.BackendServer
import com.zalravia.common.CommonApplication
import com.zalravia.longvideo.dialog.AnalysisDialog
import com.zalravia.one.R
import com.zalravia.one.TestBackend
import com.zalravia.one.module.collect.video.CollectVideoActivity
import com.zalravia.one.module.collect.video.layOut
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CollectPlayTest {
    @Before
    fun setUp() {
        TestBackend.start()
        CommonApplication.setInitApp(1) // what the splash screen does on start, with the lists' refresh header
        // Set before any activity is built in the tests, so every list the tests open gets this
        // header.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> MaterialHeader(context) }
        TestBackend.signIn()
        TestBackend.call("ygone/store/addVideo", """{"vid":"v1"}""")
    }

    @After
    fun tearDown() = TestBackend.stop()

    /** Opens the player from the collected-video list's first item. */
    private fun openPlayer(collected: CollectVideoActivity): ActivityController<CollectPlayActivity> {
        val list = collected.viewBinding.rcvCollect
        TestBackend.waitFor { list.adapter?.itemCount == 1 }
        // The list must be laid out before the view holder at position 0 exists.
        layOut(list)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ll_item_video).performClick()
        val started: Intent = shadowOf(collected).nextStartedActivity
        assertEquals(CollectPlayActivity::class.java.name, started.component!!.className)
        // Building with the started intent passes the item's extras to the player.
        return Robolectric.buildActivity(CollectPlayActivity::class.java, started).setup()
    }

    /** Job 42: a collected video opened from the list is uncollected in the player; back in the list it is gone. */
    @Test
    fun uncollectingInThePlayerRemovesItFromTheList() {
        val collected = Robolectric.buildActivity(CollectVideoActivity::class.java).setup().get()
        val player = openPlayer(collected)
        player.get().findViewById<View>(R.id.iv_video_favorite).performClick()
        TestBackend.waitFor { player.get().videoInfo?.isstored == 0 } // the player has taken the server's answer
        assertEquals(0, TestBackend.call("ygone/store/list", """{"pageNum":"1"}""").asJsonObject.getAsJsonArray("list").size())
        // The player's lifecycle is run to destruction before the list is checked.
        player.pause().stop().destroy()

        // The list empties without the test touching the list screen.
        TestBackend.waitFor { collected.collectVideoList.isEmpty() }
    }

    /** Job 42: the analysis opened in the player fills the bundled page template with the video's analysis from the server. */
    @Test
    fun theAnalysisPageCarriesTheVideosAnalysis() {
        val player = openPlayer(Robolectric.buildActivity(CollectVideoActivity::class.java).setup().get()).get()
        player.findViewById<View>(R.id.iv_analysis).performClick()
        val analysis = ShadowDialog.getLatestDialog() as AnalysisDialog
        val web = shadowOf(analysis.viewBinding.webAnalysis)
        // The page is loaded only after the analysis arrives, so the web view's last load is
        // polled.
        TestBackend.waitFor { web.lastLoadDataWithBaseURL != null }
        val page = web.lastLoadDataWithBaseURL.data
        // Passing the page as the assertion message shows the whole page when a part is missing.
        for (part in listOf("Could I have a cup of tea, please?", "a cup of tea", "a cup of coffee", "A1", "A polite request for tea.",
                "Could I have ...? asks politely for something.", "Say 'please' at the end to sound polite.")) assertTrue(part, part in page)
        assertFalse(page, "id=\"" in page)
        // While free analyses remain, the VIP offer stays hidden.
        assertEquals(View.GONE, analysis.viewBinding.llAnalysisVip.visibility)

        BackendServer.store().userByMobile("13800000001").analysisLeft = 0 // the free analyses are used up: VIP is offered
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) // the single-click window
        player.findViewById<View>(R.id.iv_analysis).performClick()
        val gated = ShadowDialog.getLatestDialog() as AnalysisDialog
        // A new dialog instance is shown; the gated answer is asynchronous, so its visibility is
        // polled.
        TestBackend.waitFor { gated.viewBinding.llAnalysisVip.visibility == View.VISIBLE }
    }
}
