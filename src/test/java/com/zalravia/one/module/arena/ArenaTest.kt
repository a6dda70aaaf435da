package com.zalravia.one.module.arena

import android.content.Intent
import android.os.Looper
import backendstub.BackendServer
import com.zalravia.common.CommonApplication
import com.vo.common.bean.UserInfo
import com.zalravia.one.R
import com.vo.common.util.DataBaseUtil
import com.zalravia.one.TestBackend
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zalravia.one.layOutOnScreen
import com.zalravia.one.windowPosition
import com.zalravia.one.windowTop
import com.zalravia.one.module.arena.arenalearning.ArenaLearningActivity
import com.zalravia.one.module.arena.arenaprepare.ArenaPrepareActivity
import com.zalravia.one.module.arena.honor.ArenaHonorFragment
import com.zalravia.one.module.arena.review.ArenaReviewActivity
import com.zalravia.one.module.arena.ranking.ArenaRankingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ArenaTest {
    private lateinit var userNo: String

    @Before
    fun setUp() {
        TestBackend.start()
        CommonApplication.setInitApp(1) // what the splash screen does on start
        userNo = TestBackend.signIn()
    }

    @After
    fun tearDown() = TestBackend.stop()

    private fun openLobby(): Pair<ArenaActivity, ArenaHonorFragment> {
        val activity = Robolectric.buildActivity(ArenaActivity::class.java).setup().get()
        val honor = activity.supportFragmentManager.fragments.filterIsInstance<ArenaHonorFragment>().single()
        TestBackend.waitFor { honor.viewBinding.rlArenaMatch.isClickable }
        return activity to honor
    }

    /** The tier card the lobby's pager shows. */
    private fun shownTier(honor: ArenaHonorFragment): View = honor.viewBinding.vpArenaHonor.run {
        (getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(currentItem)!!.itemView
    }

    /** Job 33: the lobby shows each tier's stars and the attempts left; a match uses one and opens the room it was paired into. */
    @Test
    fun matchUsesAnAttemptAndOpensTheRoom() {
        val user = BackendServer.store().user(userNo)
        val (activity, honor) = openLobby()
        assertEquals((user.arenaTimesLeft + user.extraArenaTimes).toString(), honor.viewBinding.tvLaveChance.text.toString())
        // a new user's lobby opens on their own tier, Bronze
        assertEquals(0, honor.viewBinding.vpArenaHonor.currentItem)
        val card = shownTier(honor)
        assertEquals("${user.exp}/50", card.findViewById<TextView>(R.id.tv_honor_experience).text.toString())
        TestBackend.waitFor { card.findViewById<ImageView>(R.id.iv_honor_label).drawable != null } // its medal, served by the stand-in
        // the tier cards come first, then 开始匹配 with the attempts left, then 获取次数
        layOutOnScreen(activity.window.decorView)
        assertTrue(honor.viewBinding.run { windowTop(vpArenaHonor) < windowTop(tvLaveChance) && windowTop(rlArenaMatch) < windowTop(rlGetArenaTimes) })
        // every tier shows the user's stars in it (0 to 3)
        for (i in 0 until 3) {
            honor.viewBinding.vpArenaHonor.currentItem = i
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertFalse(ShadowToast.showedToast("没有这么多星星了"))
        val left = user.arenaTimesLeft

        honor.viewBinding.rlArenaMatch.performClick()
        var started: Intent? = null
        TestBackend.waitFor { shadowOf(activity).nextStartedActivity?.also { started = it } != null }

        assertEquals(ArenaPrepareActivity::class.java.name, started!!.component!!.className)
        assertTrue(started!!.getStringExtra("roomId")!!.isNotEmpty())
        assertEquals(left - 1, user.arenaTimesLeft)
    }

    /** Job 33: with no attempts left the match is refused and the buying dialog opens instead. */
    @Test
    fun noAttemptsLeftOpensThePayDialog() {
        val user = BackendServer.store().user(userNo)
        user.arenaTimesLeft = 0
        user.extraArenaTimes = 0
        val (activity, honor) = openLobby()

        honor.viewBinding.rlArenaMatch.performClick()
        TestBackend.waitFor { honor.arenaPayDialog?.isShowing == true }

        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(honor.arenaMatchDialog?.isShowing == true)
    }

    /** Job 36: the ranking tab lists the players and fills the user's own card. */
    @Test
    fun rankingTabShowsTheUsersOwnCard() {
        val (activity, _) = openLobby()
        activity.viewBinding.ivArenaRanking.performClick()
        val ranking = activity.supportFragmentManager.fragments.filterIsInstance<ArenaRankingFragment>().single()
        TestBackend.waitFor { ranking.viewBinding.rvArenaRanking.adapter != null }

        val me = BackendServer.store().user(userNo)
        assertEquals(me.nickname, ranking.viewBinding.tvArenaRankingMineNickname.text.toString())
        assertTrue(ranking.viewBinding.rvArenaRanking.adapter!!.itemCount > 1)
        // a row reads across (place, name, tier); the user's own row stands apart below the list
        layOutOnScreen(activity.window.decorView)
        val row = ranking.viewBinding.rvArenaRanking.getChildAt(0)
        val (place, name, tier) = listOf(R.id.rl_arena_ranking_tag, R.id.tv_arena_ranking_nickname, R.id.tv_arena_ranking_info).map { windowPosition(row.findViewById(it)) }
        assertTrue(place[0] < name[0] && name[0] < tier[0] && name[1] < windowTop(row) + row.height)
        ranking.viewBinding.run { assertTrue(windowTop(rlRankingMine) >= windowTop(refreshArenaRanking) + refreshArenaRanking.height) }
    }

    /** Job 36: a further ranking page that cannot be fetched leaves the page count where it was. */
    @Test
    fun failedRankingLoadMoreStepsThePageBack() {
        val (activity, _) = openLobby()
        activity.viewBinding.ivArenaRanking.performClick()
        val ranking = activity.supportFragmentManager.fragments.filterIsInstance<ArenaRankingFragment>().single()
        TestBackend.waitFor { ranking.viewBinding.rvArenaRanking.adapter != null }
        TestBackend.stop() // page 2 cannot be fetched
        // the pull-up gesture's animation does not run here; it ends in this state, which calls the tab's listener
        SmartRefreshLayout::class.java.getDeclaredMethod("setStateDirectLoading", Boolean::class.javaPrimitiveType)
            .apply { isAccessible = true }.invoke(ranking.viewBinding.refreshArenaRanking, true)
        assertEquals(2, ranking.pageNum)
        TestBackend.waitFor { ranking.pageNum == 1 }
    }

    /** Job 34: in a paired room, getting ready (the stand-in opponent follows) starts the match screen. */
    @Test
    fun readyInThePairedRoomStartsTheMatch() {
        TestBackend.call("ygone/jjc/pk/match", """{"level":"1"}""")
        val roomId = TestBackend.call("ygone/jjc/pk/matchstatus", """{"level":"1"}""").asJsonObject.get("roomId").asString
        val prepare = Robolectric.buildActivity(ArenaPrepareActivity::class.java,
            Intent().putExtra("roomId", roomId)).setup().get()
        TestBackend.waitFor { prepare.isFirstSuccess }

        prepare.viewBinding.tvArenaReady.performClick()
        var started: Intent? = null
        TestBackend.waitFor { shadowOf(prepare).nextStartedActivity?.also { started = it } != null }

        assertEquals(ArenaLearningActivity::class.java.name, started!!.component!!.className)
        val room = TestBackend.call("ygone/friend/pk/room/status", """{"roomId":"$roomId"}""").asJsonObject
        assertEquals(1, room.get("status").asInt)
        assertTrue(prepare.isFinishing)
    }

    /** Job 35: an answer in the running match is recorded for the round and the screen says so. */
    @Test
    fun answerInTheMatchIsRecorded() {
        TestBackend.call("ygone/jjc/pk/match", """{"level":"1"}""")
        val roomId = TestBackend.call("ygone/jjc/pk/matchstatus", """{"level":"1"}""").asJsonObject.get("roomId").asString
        TestBackend.call("ygone/friend/pk/user/ready", """{"roomId":"$roomId"}""")
        val roomInfo = TestBackend.call("ygone/friend/pk/room/status", """{"roomId":"$roomId"}""").toString()
        val learning = Robolectric.buildActivity(ArenaLearningActivity::class.java,
            Intent().putExtra("roomInfo", roomInfo)).setup().get()

        // a tap on the answer's words reaches the row that holds them (the first clickable view above them)
        var tapped: View = learning.viewBinding.tvArenaLeftAnswer
        while (!tapped.isClickable) tapped = tapped.parent as View
        assertSame(learning.viewBinding.rlLearningLeftAnswer, tapped)
        tapped.performClick()
        TestBackend.waitFor { learning.viewBinding.tvAnswerLeftState.text.toString() == "完成答题！" }

        val me = TestBackend.call("ygone/friend/pk/room/status", """{"roomId":"$roomId"}""").asJsonObject.getAsJsonObject("creater")
        assertEquals(1, me.get("right").asInt + me.get("error").asInt)
    }

    /** Jobs 35 and 37: each round's video plays to its end, the right answers go in, the seventh round ends in the victory and its review. */
    @Test
    fun matchGoesThroughItsRoundsToTheResultAndReview() {
        DataBaseUtil.deleteAndSaveUserInfo(UserInfo().apply { userNo = this@ArenaTest.userNo }) // as the log-in keeps the user
        TestBackend.waitFor { DataBaseUtil.queryUserInfo()?.userNo == userNo }
        TestBackend.call("ygone/jjc/pk/match", """{"level":"1"}""")
        val roomId = TestBackend.call("ygone/jjc/pk/matchstatus", """{"level":"1"}""").asJsonObject.get("roomId").asString
        TestBackend.call("ygone/friend/pk/user/ready", """{"roomId":"$roomId"}""")
        var intent = Intent().putExtra("roomInfo", TestBackend.call("ygone/friend/pk/room/status", """{"roomId":"$roomId"}""").toString())
        lateinit var learning: ArenaLearningActivity
        repeat(7) { round ->
            learning = Robolectric.buildActivity(ArenaLearningActivity::class.java, intent).setup().get()
            playUntil { learning.viewBinding.rlLearningDetailControl.visibility == View.VISIBLE }
            // the right answer shows on the left when the screen blurs the right one
            val before = creatorScore(roomId)
            (if (learning.isResultBlur) learning.viewBinding.rlLearningLeftAnswer else learning.viewBinding.rlLearningRightAnswer).performClick()
            // the round's points fly in, and the score beside them is the stand-in's total
            playUntil { learning.viewBinding.tvAirplane.text.startsWith("+") }
            val total = creatorScore(roomId)
            assertEquals("+${total - before}", learning.viewBinding.tvAirplane.text.toString())
            assertEquals(total.toString(), learning.viewBinding.tvLeftScore.text.toString())
            if (round < 6) playUntil { shadowOf(learning).nextStartedActivity?.also { intent = it } != null }
        }
        playUntil { learning.arenaResultDialog?.isShowing == true }
        assertEquals(R.drawable.label_arena_result_victory, shadowOf(learning.arenaResultDialog!!.viewBinding.ivArenaResult.drawable).createdFromResId)
        // 确定 shows the first win's one star: each slot one star of its own, filled or empty
        val result = learning.arenaResultDialog!!.viewBinding
        result.ivArenaResultConfirm.performClick()
        val shown = result.run { listOf(ivFirstStarFull, ivSecondStarEmpty, ivThirdStarEmpty) }
        playUntil { shown.all { it.visibility == View.VISIBLE } }
        assertEquals(listOf(R.drawable.arena_result_star_full, R.drawable.arena_result_star_empty, R.drawable.arena_result_star_empty),
            shown.map { shadowOf(it.drawable).createdFromResId })
        // the opponent did not run away: the dialog says nothing of it
        assertFalse(learning.arenaResultDialog!!.viewBinding.tvArenaResultRunAway.isShown)

        learning.arenaResultDialog!!.viewBinding.ivArenaResultReview.performClick()
        var review: Intent? = null
        playUntil { shadowOf(learning).nextStartedActivity?.also { review = it } != null }
        assertEquals(ArenaReviewActivity::class.java.name, review!!.component!!.className)
        assertEquals(roomId, review!!.getStringExtra("roomId"))
        // back in the lobby, the user's own tier shows the star and experience the win gave
        val card = shownTier(openLobby().second)
        assertEquals(R.drawable.honor_star_one, shadowOf(card.findViewById<View>(R.id.iv_honor_star).background).createdFromResId)
        assertEquals("${BackendServer.store().user(userNo).exp}/50", card.findViewById<TextView>(R.id.tv_honor_experience).text.toString())
    }

    private fun creatorScore(roomId: String) =
        TestBackend.call("ygone/friend/pk/room/status", """{"roomId":"$roomId"}""").asJsonObject.getAsJsonObject("creater").get("score").asInt

    /** Runs the main looper with its clock moving on (videos play, countdowns run) until [done] holds. */
    private fun playUntil(done: () -> Boolean) = TestBackend.waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        done()
    }
}
