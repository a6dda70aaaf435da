package com.zalravia.common.service

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import backendstub.BackendServer
import com.previewlibrary.ZoomMediaLoader
import com.zalravia.common.CommonApplication
import com.zalravia.common.persistence.database.CommonDatabase
import com.zalravia.common.util.BuriedPointUtil
import com.zalravia.common.util.ImagePreviewLoader
import com.zalravia.fanzhuan.services.InitIntentService
import com.zalravia.one.TestBackend
import com.zalravia.one.module.arena.arenalearning.ArenaLearningActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BackgroundServicesTest {
    @Before
    fun setUp() {
        TestBackend.start()
        CommonApplication.setInitApp(1) // what the splash screen does on start
        TestBackend.signIn()
        // The app is in front for the whole test, whatever screens come and go: the process
        // lifecycle (AppLifecycleObserver reads it) is held at STARTED.
        processLifecycle.currentState = Lifecycle.State.STARTED
    }

    @After
    fun tearDown() {
        processLifecycle.currentState = Lifecycle.State.CREATED
        TestBackend.stop()
    }

    private val processLifecycle get() = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry

    /** Runs the main looper until [done] holds, [seconds] at most (the services' timers run on wall time). */
    private fun waitUpTo(seconds: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(200)
        }
    }

    /** The next intent the app started [service] with (the application starts the init service first). */
    private fun started(service: Class<*>): Intent =
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedService }.first { it.component!!.className == service.name }

    /** Job 79: the arena match switches study reporting on; a minute later the server counts a study minute. */
    @Test
    fun matchScreenReportsAStudyMinuteAfterSixtySeconds() {
        TestBackend.call("ygone/jjc/pk/match", """{"level":"1"}""")
        val roomId = TestBackend.call("ygone/jjc/pk/matchstatus", """{"level":"1"}""").asJsonObject.get("roomId").asString
        TestBackend.call("ygone/friend/pk/user/ready", """{"roomId":"$roomId"}""")
        val roomInfo = TestBackend.call("ygone/friend/pk/room/status", """{"roomId":"$roomId"}""").toString()
        Robolectric.buildActivity(ArenaLearningActivity::class.java, Intent().putExtra("roomInfo", roomInfo)).setup()
        val start = started(VOStudyReportService::class.java)
        assertTrue(start.getBooleanExtra("can_report_study", false))

        fun minutes() = TestBackend.call("ygone/user/daka/share").asJsonObject.get("studyToday").asInt
        val before = minutes()
        val service = Robolectric.buildService(VOStudyReportService::class.java, start).create().startCommand(0, 1)
        waitUpTo(75) { minutes() == before + 1 }
        service.destroy()
    }

    /** Job 81: events the app recorded are uploaded by the service half a minute after its start, then removed from Room. */
    @Test
    fun storedEventsAreUploadedAndRemoved() {
        BuriedPointUtil.addBuriedPoint("app_room_result_ok", "房间页面结果点击OK")
        BuriedPointUtil.addBuriedPoint("app_room_result_ok", "房间页面结果点击OK")
        EventStatisticsService.startEventStatistics(RuntimeEnvironment.getApplication()) // as the main screen does
        val service = Robolectric.buildService(EventStatisticsService::class.java, started(EventStatisticsService::class.java)).create().startCommand(0, 1)

        waitUpTo(45) { CommonDatabase.eventStatisticsInfoDao().getEventStatisticsInfo().isEmpty() }
        assertEquals(2, BackendServer.store().events("app_room_result_ok"))
        service.destroy()
    }

    /**
     * Job 80: Flip study-duration reporting switched on; a minute later the Flip server counts a
     * study minute. The Flip screens that switch it on (FlipMajorPartListActivity on resume) do so
     * only under the Flip program's own package name, which this single build doesn't have.
     */
    @Test
    fun flipStudyDurationIsReportedAfterSixtySeconds() {
        fun minutes() = TestBackend.call("flipped/fz/study/situation").asJsonObject.get("studyDuration").asInt
        val before = minutes()
        LoungerStudyReportService.controlStudyReport(RuntimeEnvironment.getApplication(), true)
        val service = Robolectric.buildService(LoungerStudyReportService::class.java, started(LoungerStudyReportService::class.java)).create().startCommand(0, 1)
        waitUpTo(75) { minutes() == before + 1 }
        service.destroy()
    }

    /** Job 83: the application starts the init service, which gives the picture preview its loader. */
    @Test
    fun applicationStartGivesThePicturePreviewItsLoader() {
        ZoomMediaLoader.getInstance().init(null) // a loader an earlier test's screen set
        Robolectric.buildIntentService(InitIntentService::class.java, started(InitIntentService::class.java)).create().handleIntent()
        assertTrue(ZoomMediaLoader.getInstance().loader is ImagePreviewLoader)
    }
}
