package com.zalravia.one.module.calender

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backendstub.BackendServer
import com.vo.common.persistence.database.XDatabase
import com.vo.common.util.DataBaseUtil
import com.zalravia.common.CommonApplication
import com.zalravia.one.R
import com.zalravia.one.TestBackend
import com.zalravia.one.layOutOnScreen
import com.zalravia.one.windowTop
import com.zalravia.one.module.calender.newbie.NewbieFragment
import com.zalravia.one.module.calender.reward.RewardFragment
import com.zalravia.one.module.calender.welfare.WelfareFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Jobs 12 and 13: the check-in calendar (opened from the home tab's calendar card) and its task tabs. */
@RunWith(RobolectricTestRunner::class)
class CalendarActivityTest {
    private val mobile = "13800000012"

    @Before
    fun setUp() {
        TestBackend.start()
        CommonApplication.setInitApp(1)
        TestBackend.signIn(mobile)
    }

    @After
    fun tearDown() = TestBackend.stop()

    /** Job 12: ten minutes' study checks today in; the earlier days are kept in Room and today is marked in the week row. */
    @Test
    fun todaysCheckInIsMarkedAndEarlierDaysAreStored() {
        TestBackend.call("ygone/user/daka/reportStudy", """{"duration":10}""")
        val activity = Robolectric.buildActivity(CalendarActivity::class.java).setup().get()
        val earlierDays = ChronoUnit.DAYS.between(LocalDate.of(2022, 1, 1), LocalDate.now()).toInt()
        TestBackend.waitFor { runBlocking { DataBaseUtil.queryAllCalenderInfo() }?.size == earlierDays && activity.todayCalenderInfo != null }
        assertEquals(1, activity.todayCalenderInfo!!.dakaFlag)

        val b = activity.viewBinding
        TestBackend.waitFor { b.tvHomeSignDay.text.toString() == "1" }
        assertEquals("1", b.tvSuccessiveDay.text.toString())
        val week = listOf(b.rlMonSignSuccess, b.rlTueSignSuccess, b.rlWedSignSuccess, b.rlThuSignSuccess, b.rlFriSignSuccess, b.rlSatSignSuccess, b.rlSunSignSuccess)
        assertEquals(listOf(LocalDate.now().dayOfWeek.value - 1), week.indices.filter { week[it].visibility == View.VISIBLE })
        assertEquals(View.VISIBLE, b.llSignShare.visibility)
        // the month, 分享打卡 and the figures stand above the grid, the task tabs below it, on the first screen
        layOutOnScreen(activity.window.decorView)
        assertTrue(listOf(b.tvCurrentMonth, b.tvHomeTodayStudy, b.calendar, b.tabTask).zipWithNext().all { (a, c) -> windowTop(a) < windowTop(c) })
        assertTrue(windowTop(b.llSignShare) < windowTop(b.calendar) && windowTop(b.tabTask) < 640)
    }

    /** Job 12: turning the calendar to January of an earlier year labels the month before as December of the year before. */
    @Test
    fun januaryOfAnEarlierYearShowsDecemberOfTheYearBefore() {
        val activity = Robolectric.buildActivity(CalendarActivity::class.java).setup().get()
        val b = activity.viewBinding
        TestBackend.waitFor { b.tvCurrentMonth.text.isNotEmpty() }
        b.calendar.scrollToCalendar(2023, 1, 15)
        assertEquals("2023年1月", b.tvCurrentMonth.text.toString())
        assertEquals("2022年12月", b.tvPreviousMonth.text.toString())
    }

    /** Job 12: a day's figures that come back after another day was chosen are kept for their own day. */
    @Test
    fun aDaysFiguresAreKeptForThatDayWhenAnotherDayIsChosenMeanwhile() {
        val activity = Robolectric.buildActivity(CalendarActivity::class.java).setup().get()
        val dao = XDatabase.calenderInfoDao()
        val earlierDays = ChronoUnit.DAYS.between(LocalDate.of(2022, 1, 1), LocalDate.now()).toInt()
        TestBackend.waitFor { dao.getCalenderInfo().size == earlierDays && activity.todayCalenderInfo != null }
        dao.updateCalenderInfo(dao.queryCalenderInfoByDate("20230307")!!.apply { todayStudyDuration = ""; todayStudyVideoCount = "" })
        dao.updateCalenderInfo(dao.queryCalenderInfoByDate("20230308")!!.apply { todayStudyDuration = "5"; todayStudyVideoCount = "1" })
        activity.queryCalenderStudyInfo("20230307") // what choosing 7 March asks, its figures not stored yet
        activity.viewBinding.calendar.scrollToCalendar(2023, 3, 8) // 8 March, stored, is chosen before the answer
        TestBackend.waitFor { dao.queryCalenderInfoByDate("20230307")!!.todayStudyDuration.isNotEmpty() }
        assertEquals("5", dao.queryCalenderInfoByDate("20230308")!!.todayStudyDuration)
    }

    /** Job 13: after the calendar is recreated (a rotation), claiming everything reloads the task page on screen. */
    @Test
    fun claimingAllAfterARecreationReloadsTheShownTaskPage() {
        val controller = Robolectric.buildActivity(CalendarActivity::class.java).setup()
        TestBackend.waitFor { (controller.get().fragmentList[0] as NewbieFragment).viewModel.newbieTaskData.value != null }
        val activity = controller.recreate().get()
        val shown = activity.supportFragmentManager.fragments.filterIsInstance<NewbieFragment>().single()
        TestBackend.waitFor { shown.viewModel.newbieTaskData.value != null }
        val before = shown.viewModel.newbieTaskData.value
        activity.viewBinding.ivClaimAllRewards.performClick()
        TestBackend.waitFor { ShadowToast.getTextOfLatestToast() == "领取成功" && shown.viewModel.newbieTaskData.value !== before }
    }

    /** Job 13: a finished newbie task is claimed from its row and pays its coins. */
    @Test
    fun finishedNewbieTaskIsClaimedForCoins() {
        TestBackend.call("ygone/video/v3/answer", """{"vid":"v2","answer":"x","lang":"1","isCaptions":"0"}""")
        val activity = Robolectric.buildActivity(CalendarActivity::class.java).setup().get()
        layOutOnScreen(activity.window.decorView)
        val newbie = activity.fragmentList[0] as NewbieFragment
        TestBackend.waitFor { newbie.view?.findViewById<RecyclerView>(R.id.rv_task)?.adapter?.itemCount == 2 }
        val rows = newbie.requireView().findViewById<RecyclerView>(R.id.rv_task)
        layOutOnScreen(activity.window.decorView)

        val coins = BackendServer.store().userByMobile(mobile).coins
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_task_state).performClick()
        TestBackend.waitFor { ShadowToast.getTextOfLatestToast() == "领取成功" }
        assertEquals(coins + 10, BackendServer.store().userByMobile(mobile).coins)
        val claimed = TestBackend.call("ygone/novice/quests/finished", """{"pageNum":"1","type":"1"}""").asJsonObject.getAsJsonArray("list")
        assertEquals("T_FIRST_ANSWER", claimed.single().asJsonObject.get("prefix").asString)
    }

    /** Job 13: the reward record (its third tab) lists every claimed task, a newbie and a daily one alike. */
    @Test
    fun rewardRecordListsClaimedTasksOfEveryKind() {
        TestBackend.call("ygone/video/v3/answer", """{"vid":"v2","answer":"x","lang":"1","isCaptions":"0"}""")
        TestBackend.call("ygone/user/daka/reportStudy", """{"duration":10}""")
        TestBackend.call("ygone/novice/quests/award", """{"prefix":"T_FIRST_ANSWER"}""")
        TestBackend.call("ygone/novice/quests/award", """{"prefix":"T_DAKA"}""")
        val activity = Robolectric.buildActivity(CalendarActivity::class.java).setup().get()
        activity.viewBinding.tabTask.getTabAt(2)!!.select()
        val records = (activity.fragmentList[2] as RewardFragment).viewBinding.rvTask
        TestBackend.waitFor { records.adapter?.itemCount == 2 }
    }

    /** Job 13: on each task tab, a further page that cannot be fetched ends the load-more. */
    @Test
    fun failedTaskLoadMoreEndsTheLoading() {
        val activity = Robolectric.buildActivity(CalendarActivity::class.java).setup().get()
        val newbie = activity.fragmentList[0] as NewbieFragment
        val welfare = activity.fragmentList[1] as WelfareFragment
        val reward = activity.fragmentList[2] as RewardFragment
        activity.viewBinding.tabTask.getTabAt(1)!!.select()
        activity.viewBinding.tabTask.getTabAt(2)!!.select()
        TestBackend.waitFor {
            newbie.view != null && newbie.viewModel.newbieTaskData.value != null &&
                welfare.view != null && welfare.viewModel.welfareTaskData.value != null &&
                reward.view != null && reward.viewModel.rewardTaskData.value != null
        }
        TestBackend.stop() // the next pages cannot be fetched
        for (layout in listOf(newbie.viewBinding.splTask, welfare.viewBinding.splTask, reward.viewBinding.splTask)) {
            // the pull-up gesture's animation does not run here; it ends in this state, which calls the tab's listener
            SmartRefreshLayout::class.java.getDeclaredMethod("setStateDirectLoading", Boolean::class.javaPrimitiveType)
                .apply { isAccessible = true }.invoke(layout, true)
            assertTrue(layout.isLoading)
            TestBackend.waitFor { !layout.isLoading }
        }
    }
}
