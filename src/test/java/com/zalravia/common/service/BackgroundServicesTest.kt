package com.zalravia.common.service

import android.content.Intent
import android.os.Looper
import backendstub.BackendServer
import com.previewlibrary.ZoomMediaLoader
import com.zalravia.common.CommonApplication
import com.zalravia.common.persistence.database.CommonDatabase
import com.zalravia.common.util.BuriedPointUtil
import com.zalravia.common.util.ImagePreviewLoader
import com.zalravia.fanzhuan.services.InitIntentService
import com.zalravia.common.config.INTENTKEY_UNIT_NO
import com.zalravia.fanzhuan.ui.activity.FlipMajorPartListActivity
import com.zalravia.one.TestBackend
import com.zalravia.one.module.main.MainActivity
import com.zalravia.one.module.category.CategoryLearningActivity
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
    }

    @After
    fun tearDown() = TestBackend.stop()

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

    /** Job 79: the album's learning screen switches study reporting on; a minute later the server counts a study minute. */
    @Test
    fun albumLearningReportsAStudyMinuteAfterSixtySeconds() {
        Robolectric.buildActivity(CategoryLearningActivity::class.java, Intent().putExtra("gid", "g1")).setup()
        lateinit var start: Intent
        TestBackend.waitFor { runCatching { start = started(VOStudyReportService::class.java) }.isSuccess } // once the video came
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
        fun stored() = CommonDatabase.eventStatisticsInfoDao().getEventStatisticsInfo().count { it.eventId == "app_room_result_ok" }
        val before = stored() // an earlier test's arena result may have left one in the process's database
        BuriedPointUtil.addBuriedPoint("app_room_result_ok", "房间页面结果点击OK")
        BuriedPointUtil.addBuriedPoint("app_room_result_ok", "房间页面结果点击OK")
        TestBackend.waitFor { stored() == before + 2 }
        Robolectric.buildActivity(MainActivity::class.java).setup() // the main screen starts the uploads
        val service = Robolectric.buildService(EventStatisticsService::class.java, started(EventStatisticsService::class.java)).create().startCommand(0, 1)

        waitUpTo(45) { CommonDatabase.eventStatisticsInfoDao().getEventStatisticsInfo().isEmpty() }
        assertEquals(before + 2, BackendServer.store().events("app_room_result_ok"))
        service.destroy()
    }

    /**
     * Job 80: Flip study-duration reporting switched on; a minute later the Flip server counts a
     * study minute. The Flip screens that switch it on (FlipMajorPartListActivity on resume) do so
     * only under the Flip program's own package name, which this single build doesn't have; the
     * test switches it on with that screen in front.
     */
    @Test
    fun flipStudyDurationIsReportedAfterSixtySeconds() {
        fun minutes() = TestBackend.call("flipped/fz/study/situation").asJsonObject.get("studyDuration").asInt
        val before = minutes()
        Robolectric.buildActivity(FlipMajorPartListActivity::class.java,
            Intent().putExtra(INTENTKEY_UNIT_NO, "F1U1")).setup()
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
