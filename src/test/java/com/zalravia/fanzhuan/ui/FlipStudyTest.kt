/*
 * Robolectric tests that drive the Flip study screens against a local backend, which is started
 * before and stopped after each test. Each test opens a screen, waits with TestBackend.waitFor for
 * its asynchronous answers, and then checks views, toasts, dialogs, local LitePal rows or the
 * backend's own records. Navigation is followed without real transitions: the intent a screen
 * queued is read from its Robolectric shadow and used to build the next activity. Backend state is
 * seeded or read directly through TestBackend.call and BackendServer.store(). The helpers open,
 * click, studyHome and openPartList hold the shared steps for reaching a screen in a loaded state.
 */
package com.zalravia.fanzhuan.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.example.module_flutter.FlipFlutterPageActivity
import com.example.module_flutter.FlutterConfig
import io.flutter.plugin.common.MethodCall
import com.zalravia.common.CommonApplication
import com.zalravia.common.config.EXTRA_INITIAL_ROUTE
import com.zalravia.common.config.INTENTKEY_COURSE_NO
import com.zalravia.common.config.INTENTKEY_SYS_RECORDID
import com.zalravia.common.config.INTENTKEY_UNIT_NO
import com.zalravia.common.util.DBUtil
import com.zalravia.common.util.mPerms
import com.zalravia.one.findText
import com.zalravia.fanzhuan.R
import com.zalravia.fanzhuan.flipSignIn
import com.zalravia.fanzhuan.adapter.HomeCourseListRCVAdapter
import com.zalravia.fanzhuan.ui.activity.FlipCourseListActivity
import com.zalravia.fanzhuan.ui.activity.FlipDownloadResouceActivity
import com.zalravia.fanzhuan.ui.activity.FlipMajorPartListActivity
import com.zalravia.fanzhuan.ui.activity.FlipMajorPartPrepareActivity
import com.zalravia.fanzhuan.ui.activity.FlipPartListActivity
import com.zalravia.fanzhuan.ui.activity.FlipQuestionAskActivity
import com.zalravia.fanzhuan.ui.activity.FlipQuestionInfoActivity
import com.zalravia.fanzhuan.ui.activity.FlipQuestionListActivity
import com.zalravia.fanzhuan.ui.dialog.CourseCouponDialog
import com.zalravia.fanzhuan.widget.FlipSysQuestionInfoBottomDialog
import com.zalravia.fanzhuan.ui.activity.FlipShareReportActivity
import com.zalravia.fanzhuan.ui.activity.FlipStudyReportActivity
import com.zalravia.fanzhuan.services.FlipMediaService
import com.zalravia.fanzhuan.ui.activity.FlipUnitListActivity
import com.zalravia.fanzhuan.ui.activity.FlipUnitVoiceActivity
import com.zalravia.fanzhuan.ui.activity.FlipUnitWordsActivity
import com.zalravia.fanzhuan.ui.fragment.FlipMainStudyFragment
import com.zalravia.one.TestBackend
import com.zalravia.one.rowShowing
import com.chad.library.adapter.base.BaseQuickAdapter
import backendstub.BackendServer
import com.zalravia.common.util.MD5Utils
import com.zalravia.library_model.db.UnitCourseDownloadResource
import org.litepal.LitePal
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Jobs 56 to 63 and 82: the Flip study home, a course's units, a unit's parts (and its explanation
 * audio) and the download of its resources into the Flutter page, the major unit catalogue (its
 * handouts, coupon and offline download), the unit's study report, its word list, asking a
 * question about it and replying to one and liking it.
 */
@RunWith(RobolectricTestRunner::class)
class FlipStudyTest {

    /**
     * The order matters: the backend has to be running before flipSignIn, which signs in through
     * it and reads the user's info from it. Permissions are granted last, on the application that
     * the signed-in state belongs to.
     */
    @Before
    fun setUp() {
        CommonApplication.setInitApp(1) // as the splash screen does
        TestBackend.start()
        flipSignIn() // the present user with its token, as the Flip login (or the main program's Course tab) keeps it
        // the learner allowed storage and recording before (the part list asks first)
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(*mPerms.toTypedArray())
    }

    /**
     * Stops the backend that setUp started, so every test begins with a fresh server.
     */
    @After
    fun tearDown() = TestBackend.stop()

    /**
     * Builds an explicit intent for T, copies each pair in as a string extra, and runs setup(),
     * which takes the activity through create, start and resume before the caller inspects it.
     */
    private inline fun <reified T : AppCompatActivity> open(vararg extras: Pair<String, String>): T {
        val intent = Intent(ApplicationProvider.getApplicationContext(), T::class.java)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    /** Taps the row of [list] that shows [text]. */
    private fun click(list: RecyclerView, text: String) {
        Thread.sleep(600) // past the screens' double-tap guard (OnClickUtils), which reads the wall clock
        // Runs the main looper forward by one second of its clock, so posted work such as adapter
        // binding finishes before the row is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        rowShowing(list, text).performClick()
    }

    /** The study home (Course tab) with its course list loaded. */
    private fun studyHome(): Pair<AppCompatActivity, FlipMainStudyFragment> {
        // A bare AppCompatActivity hosts the fragment, so the study fragment is tested without the
        // real main screen around it.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = FlipMainStudyFragment()
        // commitNow attaches the fragment synchronously, so requireView() on the next line already
        // has a view.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val adapter = fragment.requireView().findViewById<RecyclerView>(R.id.rcv_list).adapter as HomeCourseListRCVAdapter
        val today = fragment.requireView().findViewById<TextView>(R.id.tv_studytime_tody)
        TestBackend.waitFor { adapter.data.size == 6 && today.text.isNotEmpty() } // two answers, in either order
        return activity to fragment
    }

    @Test
    fun studyHomeListsCoursesThenLiveAndOpensACourse() {
        // The helper returns only once six rows and today's study time are present, so the
        // assertions below read a loaded screen.
        val (activity, fragment) = studyHome()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rcv_list)
        // three of the four major courses, under the section's title
        assertEquals(listOf("我的主修课", null, null, "我的辅修课", "我的兴趣课", "Live classes"), (list.adapter as HomeCourseListRCVAdapter).data.map { it.showTitle })
        assertEquals("0min", fragment.requireView().findViewById<TextView>(R.id.tv_studytime_tody).text.toString())
        // studied / the day's target (the check-in minutes when no plan was chosen)
        assertEquals("/10min", fragment.requireView().findViewById<TextView>(R.id.tv_studytime_total).text.toString())
        // a user who never chose a level (the stand-in sends A0) reads A0等级
        val level = fragment.requireView().findViewById<TextView>(R.id.tv_user_level)
        TestBackend.waitFor { level.text.isNotEmpty() }
        assertEquals("A0等级", level.text.toString())

        // click waits out the double-tap guard first, so the tap is not ignored as a repeat of an
        // earlier one.
        click(list, "Everyday English")
        // Reading nextStartedActivity removes that intent from the shadow's queue; a second read
        // would return the next one or null.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(FlipUnitListActivity::class.java.name, next.component!!.className)
        assertEquals("F1", next.getStringExtra(INTENTKEY_COURSE_NO))
    }

    /** Job 56: 更多 beside the major courses lists every course of that type; a course there opens its units. */
    @Test
    fun moreBesideTheMajorCoursesListsThemAllAndOpensACourse() {
        // The row with the major-course title carries the tv_add_course view that opens the full
        // list.
        val (home, fragment) = studyHome()
        val courses = fragment.requireView().findViewById<RecyclerView>(R.id.rcv_list)
        rowShowing(courses, "我的主修课").findViewById<View>(R.id.tv_add_course).performClick()
        TestBackend.waitFor { shadowOf(home).peekNextStartedActivity() != null } // ARouter opens it from its own thread
        // The intent seen by peekNextStartedActivity above is taken off the queue here and used to
        // build the course list screen.
        val more = Robolectric.buildActivity(FlipCourseListActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val list = more.findViewById<RecyclerView>(R.id.rcv_list)
        // Waits for all four major courses, one more than the study home showed, before the title
        // and rows are checked.
        TestBackend.waitFor { list.adapter!!.itemCount == 4 }
        assertEquals("主修", more.findViewById<TextView>(R.id.tv_topbar_title).text.toString())
        click(list, "News in English")
        val next = shadowOf(more).nextStartedActivity
        assertEquals(FlipUnitListActivity::class.java.name, next.component!!.className)
        assertEquals("F8", next.getStringExtra(INTENTKEY_COURSE_NO))
    }

    /** Job 56: a VIP's tall header (expiry banner, tiles, forever card) scrolls with the course list, which keeps every row. */
    @Test
    fun aVipsStudyHomeKeepsItsCourseListUnderTheHeader() {
        // Makes the signed-in user a VIP whose membership ends three days from now: 3 * 86_400_000
        // ms = 259,200,000 ms added to the current time.
        BackendServer.store().user(DBUtil.userNo).apply { flippedVipFlag = 1; flippedVipDeadline = System.currentTimeMillis() + 3 * 86_400_000L }
        flipSignIn() // the present user kept again, now a VIP
        val list = studyHome().second.requireView().findViewById<RecyclerView>(R.id.rcv_list)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // A height above zero together with as many child views as adapter items shows that every
        // row was laid out under the taller header.
        assertTrue(list.height > 0)
        assertEquals(list.adapter!!.itemCount, list.childCount)
    }

    @Test
    fun unitListShowsTheCourseAndOpensAMajorUnit() {
        // The course number is passed as the intent extra that the home screen's tap sets, so this
        // screen loads as if opened from there.
        val activity = open<FlipUnitListActivity>(INTENTKEY_COURSE_NO to "F1")
        val list = activity.findViewById<RecyclerView>(R.id.rcv_list)
        // At least four rows are required before the tap, since the tapped unit's row has to be
        // bound to be found.
        TestBackend.waitFor { (list.adapter?.itemCount ?: 0) >= 4 }
        assertEquals("Everyday English", activity.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("0 人学习", activity.findViewById<TextView>(R.id.tv_learning_num).text.toString())
        // a learner who is not VIP gets the one 添加老师, not the VIP's header row as well
        assertEquals(View.GONE, activity.headView!!.findViewById<View>(R.id.ll_head_add_teacher).visibility)

        // Tapping a unit of this course opens the major part list with that unit's number.
        click(list, "Good morning")
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(FlipMajorPartListActivity::class.java.name, next.component!!.className)
        assertEquals("F1U1", next.getStringExtra(INTENTKEY_UNIT_NO))
    }

    /**
     * Opens the part list for unit F1U1 and returns it only after at least three rows and the
     * title have arrived, so callers can tap parts or read the header at once.
     */
    private fun openPartList(): Pair<FlipPartListActivity, RecyclerView> {
        val activity = open<FlipPartListActivity>(INTENTKEY_UNIT_NO to "F1U1")
        val list = activity.findViewById<RecyclerView>(R.id.rcv_list)
        val title = activity.findViewById<TextView>(R.id.tv_title)
        // Both conditions are checked together because the rows and the title are filled in
        // separately, and either may arrive first.
        TestBackend.waitFor { (list.adapter?.itemCount ?: 0) >= 3 && title.text.isNotBlank() }
        return activity to list
    }

    /** Job 58: the study home's minor course, its unit, the unit's parts. */
    @Test
    fun partListShowsTheUnitAndKeepsTheNextPartLocked() {
        // This path goes from the study home through a minor course's unit list, checking the same
        // navigation as a learner would.
        val (home, fragment) = studyHome()
        click(fragment.requireView().findViewById(R.id.rcv_list), "Travel English")
        // Each screen in the chain is built from the intent the previous screen queued, so the
        // extras it receives are those the app itself set.
        val units = Robolectric.buildActivity(FlipUnitListActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val unitList = units.findViewById<RecyclerView>(R.id.rcv_list)
        TestBackend.waitFor { (unitList.adapter?.itemCount ?: 0) >= 3 }
        click(unitList, "At the airport")
        val activity = Robolectric.buildActivity(FlipPartListActivity::class.java, shadowOf(units).nextStartedActivity).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rcv_list)
        val explanation = activity.findViewById<TextView>(R.id.tv_bottom_title)
        val title = activity.findViewById<TextView>(R.id.tv_title)
        // The explanation title, the rows and the unit title all have to be present before any of
        // them is asserted.
        TestBackend.waitFor { (list.adapter?.itemCount ?: 0) >= 3 && explanation.text.isNotEmpty() && title.text.isNotBlank() }
        assertEquals("Unit 1 At the airport", title.text.toString())
        assertEquals("At the airport", explanation.text.toString())
        assertEquals("01:15", activity.findViewById<TextView>(R.id.tv_longtime).text.toString()) // the explanation's length

        click(list, "Read after me") // locked until Warm-up is done
        assertEquals("别急，要耐心按解步骤锁学习喔！", ShadowToast.getTextOfLatestToast())
        // No activity was queued by the tap, so a locked part only shows the toast and opens
        // nothing.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    /**
     * Job 82: the unit's explanation page plays its audio in the Flip media service; the part
     * list's player bar appears with the service's reports and pauses it.
     */
    @Test
    fun explanationAudioPlaysInTheMediaServiceAndThePartListBarPausesIt() {
        val (partList, list) = openPartList()
        TestBackend.waitFor { partList.findViewById<TextView>(R.id.tv_bottom_title).text.isNotEmpty() } // the explanation arrived
        // measure(0, 0) uses UNSPECIFIED specs for both dimensions, and a 1080 by 5000 layout is
        // tall enough for every row to become a child, so findViewById can reach the voice row.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 5000)
        list.findViewById<View>(R.id.cl_item_voice).performClick()
        // The voice page is built from the part list's queued intent and runs while the part list
        // stays alive, so the part list can receive the service's reports.
        val page = Robolectric.buildActivity(FlipUnitVoiceActivity::class.java, shadowOf(partList).nextStartedActivity).setup().get()
        page.findViewById<CheckBox>(R.id.cb_play).performClick()
        // (the application started the init service first)
        val play = generateSequence { shadowOf(page).nextStartedService }.first { it.component!!.className == FlipMediaService::class.java.name }
        assertEquals(FlipMediaService.STARTPLAY_MUSIC, play.getIntExtra("type", 0))
        // The service is created and sent the play intent by hand with flags 0 and start id 1,
        // because Robolectric does not run services that an activity starts.
        val service = Robolectric.buildService(FlipMediaService::class.java, play).create().startCommand(0, 1)
        // Idling the main looper delivers what the service posted, which is what makes the part
        // list's player bar appear and check its switch.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(service.get().isPlaying())
        assertEquals(View.VISIBLE, partList.findViewById<View>(R.id.cl_bottom).visibility)
        val barSwitch = partList.findViewById<CheckBox>(R.id.cb_paly)
        assertTrue(barSwitch.isChecked)

        barSwitch.performClick()
        // last() drains the queue and keeps the newest intent, the one the bar's tap just queued;
        // it throws if the tap queued nothing.
        val pause = generateSequence { shadowOf(partList).nextStartedService }.last()
        assertEquals(FlipMediaService.PAUSE_MUSIC, pause.getIntExtra("type", 0))
        // The same service instance gets the pause intent as start id 2, so isPlaying is checked
        // on the player that was started above.
        service.withIntent(pause).startCommand(0, 2)
        assertFalse(service.get().isPlaying())
        assertFalse(page.findViewById<CheckBox>(R.id.cb_play).isChecked)
        // Destroying the service ends its playback, so nothing keeps running into the next test.
        service.destroy()
    }

    @Test
    fun anOpenPartDownloadsTheUnitResourcesIntoTheFlutterPage() {
        val (partList, list) = openPartList()
        click(list, "Warm-up")
        val download = shadowOf(partList).nextStartedActivity
        val activity = Robolectric.buildActivity(FlipDownloadResouceActivity::class.java, download).setup().get()
        // The download screen finishes itself once the resources are stored, and only then has it
        // queued the Flutter page.
        TestBackend.waitFor { activity.isFinishing }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(FlipFlutterPageActivity::class.java.name, next.component!!.className)
        // The initial route travels as a serializable map; its partNo names the opened part and
        // its path names the folder the unit's files were saved in.
        val route = next.getSerializableExtra(EXTRA_INITIAL_ROUTE) as Map<*, *>
        assertEquals("F1U1P1", route["partNo"])
        // The unit file is read from disk, and its listing of the second part shows that the whole
        // unit was downloaded, not only the opened part.
        assertTrue(File(route["path"] as String, "F1U1.json").readText().contains("F1U1P2"))

        // the part done, the Dart side asks for the unit's report
        val page = Robolectric.buildActivity(FlipFlutterPageActivity::class.java, next).setup().get()
        // callNative delivers the call on the method channel as if the Dart side had sent it, with
        // no reply callback, so the native handler runs synchronously here.
        page.flutterEngine!!.dartExecutor.callNative(FlutterConfig.METHOD_CHANNEL, MethodCall("studyComplete", null), null)
        val report = shadowOf(page).nextStartedActivity
        assertEquals(FlipStudyReportActivity::class.java.name, report.component!!.className)
        // The report screen is built from the queued intent so that it loads the unit the Flutter
        // page named.
        val score = Robolectric.buildActivity(FlipStudyReportActivity::class.java, report).setup().get().findViewById<TextView>(R.id.tv_score_current)
        TestBackend.waitFor { score.text.isNotEmpty() } // the unit's report
    }

    @Test
    fun majorUnitCatalogueShowsTheUnitAndOpensItsReport() {
        // The extra type tyk is what leads this screen to show the coupon dialog checked below.
        val activity = open<FlipMajorPartListActivity>(INTENTKEY_UNIT_NO to "F1U1", "type" to "tyk")
        val title = activity.findViewById<TextView>(R.id.tv_title)
        TestBackend.waitFor { title.text.isNotBlank() }
        assertEquals("Unit 1 Good morning", title.text.toString())
        // a trial-class unit offers the course coupon
        TestBackend.waitFor { ShadowDialog.getLatestDialog() is CourseCouponDialog }
        val coupon = ShadowDialog.getLatestDialog()
        assertEquals("20元", coupon.findViewById<TextView>(R.id.dialog_course_coupon_money).text.toString())
        assertEquals("20 off the major course after the trial class", coupon.findViewById<TextView>(R.id.dialog_course_coupon_desc).text.toString())
        // Closing the coupon dismisses it, so the dialog does not cover the top bar controls
        // tapped next.
        coupon.findViewById<View>(R.id.dialog_course_coupon_close).performClick()
        assertFalse(coupon.isShowing)

        // the unit's handouts, one per part
        activity.findViewById<View>(R.id.iv_topbar_right1).performClick()
        // The first top bar control queues the handout screen, which is built here from that
        // intent.
        val handouts = Robolectric.buildActivity(FlipMajorPartPrepareActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val rows = handouts.findViewById<RecyclerView>(R.id.rcv_list)
        // Two items are expected, matching the two parts that are listed by title below.
        TestBackend.waitFor { (rows.adapter as BaseQuickAdapter<*, *>).data.size == 2 }
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 5000)
        findText(rows, "Part 2")
        findText(rows, "Read after me")

        activity.findViewById<android.view.View>(R.id.iv_topbar_right2).performClick()
        // The second top bar control opens the study report for the same unit number.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(FlipStudyReportActivity::class.java.name, next.component!!.className)
        assertEquals("F1U1", next.getStringExtra(INTENTKEY_UNIT_NO))

        // an open part goes on to its resources' download
        click(activity.findViewById(R.id.rcv_headview), "Warm-up")
        // A start is waited for here rather than read at once, and then the queued intent is
        // checked.
        TestBackend.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(FlipDownloadResouceActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** Job 59: downloading a major unit for offline study also fetches the videos its resources name. */
    @Test
    fun majorUnitDownloadFetchesTheVideosOfItsResources() {
        LitePal.deleteAll(UnitCourseDownloadResource::class.java) // no download of an earlier test
        val activity = open<FlipMajorPartListActivity>(INTENTKEY_UNIT_NO to "F1U1")
        val title = activity.findViewById<TextView>(R.id.tv_title)
        TestBackend.waitFor { title.text.isNotBlank() }
        val state = activity.findViewById<TextView>(R.id.tv_download_state)
        state.performClick()
        TestBackend.waitFor { state.text.toString() == "已下载" }
        // single() fails if the download left no record for the unit, or more than one.
        val record = LitePal.where("unitNo = ?", "F1U1").find(UnitCourseDownloadResource::class.java).single()
        assertEquals(1, record.downloadVideoState)
        val video = BackendServer.baseUrl() + "files/media/f1u1p1.mp4"
        // The video is stored under the MD5 of its full URL with an .mp4 suffix, in the folder the
        // record names.
        assertTrue(File(record.saveDownloadResourceParentPath, MD5Utils.encryptToMD5(video, false) + ".mp4").exists())
    }

    @Test
    fun reportOfAFinishedUnitScoresItsPartsAndShares() {
        // Scores for both parts are sent to the backend before the report opens; the expected 70
        // equals their mean, (80 + 60) / 2.
        TestBackend.call("flipped/fz/part/perform", """{"partNo":"F1U1P1","partScore":80}""")
        TestBackend.call("flipped/fz/part/perform", """{"partNo":"F1U1P2","partScore":60}""")
        val activity = open<FlipStudyReportActivity>(INTENTKEY_UNIT_NO to "F1U1")
        val score = activity.findViewById<TextView>(R.id.tv_score_current)
        TestBackend.waitFor { score.text.isNotEmpty() }
        assertEquals("70", score.text.toString())
        assertEquals("3", activity.findViewById<TextView>(R.id.tv_star_num).text.toString())

        activity.findViewById<android.view.View>(R.id.tv_result_share).performClick()
        // The share button queues the share card screen, which is then built from that intent.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(FlipShareReportActivity::class.java.name, next.component!!.className)
        // the share card names the unit and its course
        val card = Robolectric.buildActivity(FlipShareReportActivity::class.java, next).setup().get()
        val title = card.findViewById<TextView>(R.id.tv_title)
        TestBackend.waitFor { title.text.isNotEmpty() }
        assertEquals("Unit 1 Good morning", title.text.toString())
        assertEquals("坚持学习课程《Everyday English》", card.findViewById<TextView>(R.id.tv_desc).text.toString())
    }

    @Test
    fun collectingAUnitWordStoresItOnTheServerAndLocally() {
        val activity = open<FlipUnitWordsActivity>(INTENTKEY_UNIT_NO to "F1U1")
        val list = activity.findViewById<RecyclerView>(R.id.rcv_list)
        TestBackend.waitFor { (list.adapter?.itemCount ?: 0) == 2 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 5000)
        // findViewHolderForAdapterPosition returns null for a position that has no laid-out view,
        // which is why the list was measured and laid out first.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.iv_save).performClick()
        // The word number is read from the adapter's data, not from the view, so the local and
        // server checks use the exact key that was sent.
        val wordNo = (list.adapter as com.zalravia.fanzhuan.adapter.UnitWordsAdapter).data[0].wordNo!!
        // Waits until the local database lists the word as collected; the server copy is checked
        // at the end.
        TestBackend.waitFor { DBUtil.isCollectedWord(wordNo) }
        // the row's save control now says 已收藏
        TestBackend.waitFor {
            // Layout runs again on every poll, so the row is re-bound with the updated state
            // before its drawable is compared.
            list.layout(0, 0, 1080, 5000)
            val save = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.iv_save)
            shadowOf(save.drawable).createdFromResId == R.drawable.svg_flip_unitwords_rcv_save_on
        }
        // The server's list of the user's words has the collected word as its first entry.
        val words = TestBackend.call("flipped/fz/word/userList").asJsonArray
        assertEquals(wordNo, words[0].asJsonObject.get("wordNo").asString)
    }

    @Test
    fun eachCollectAnswerUpdatesTheWordItWasSentFor() {
        val activity = open<FlipUnitWordsActivity>(INTENTKEY_UNIT_NO to "F1U1")
        val list = activity.findViewById<RecyclerView>(R.id.rcv_list)
        TestBackend.waitFor { (list.adapter?.itemCount ?: 0) == 2 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 5000)
        // Both word numbers are captured before the taps, so the final check does not depend on
        // how the adapter's data changes afterwards.
        val words = (list.adapter as com.zalravia.fanzhuan.adapter.UnitWordsAdapter).data.map { it.wordNo!! }
        // the second row is tapped before the first row's answer is handled
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.iv_save).performClick()
        Thread.sleep(600) // past the screens' double-tap guard (OnClickUtils), which reads the wall clock
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.iv_save).performClick()
        // Both words have to end up collected; if the second answer updated the wrong row, one of
        // them would stay uncollected.
        TestBackend.waitFor { DBUtil.isCollectedWord(words[0]) && DBUtil.isCollectedWord(words[1]) }
    }

    @Test
    fun askingAQuestionStoresItForTheUnit() {
        val activity = open<FlipQuestionAskActivity>(INTENTKEY_UNIT_NO to "F1U1")
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 5000)
        activity.findViewById<android.widget.EditText>(R.id.edit_question).setText("How do I greet a teacher?")
        // The top bar's right control sends the question, and the screen finishes once the backend
        // has accepted it.
        activity.findViewById<android.view.View>(R.id.tv_topbar_right).performClick()
        TestBackend.waitFor { activity.isFinishing }
        // The backend's question list for the unit is read directly, so the check does not rely on
        // the screen that sent the question.
        val rows = TestBackend.call("flipped/fz/question/list", """{"unitNo":"F1U1"}""").asJsonObject.getAsJsonArray("list")
        assertEquals("How do I greet a teacher?", rows[0].asJsonObject.get("text").asString)
    }

    @Test
    fun aQuestionsDetailTakesAReplyAndALike() {
        // The ask call returns the new question's record id, which the detail and list calls below
        // use.
        val id = TestBackend.call("flipped/fz/question/ask", """{"unitNo":"F1U1","text":"How do I greet a teacher?"}""").asString
        val questions = open<FlipQuestionListActivity>(INTENTKEY_UNIT_NO to "F1U1")
        val rows = questions.findViewById<RecyclerView>(R.id.rcv_list)
        TestBackend.waitFor { (rows.adapter?.itemCount ?: 0) >= 1 }
        click(rows, "How do I greet a teacher?")
        val detail = Robolectric.buildActivity(FlipQuestionInfoActivity::class.java, shadowOf(questions).nextStartedActivity).setup().get()
        // The header view is only set once the detail has loaded, so waiting on it keeps the reply
        // button and the like controls usable.
        TestBackend.waitFor { detail.headView != null }

        detail.findViewById<View>(R.id.tv_reply).performClick()
        // The cast fails if the latest dialog is anything other than the reply sheet opened by the
        // tap.
        val sheet = ShadowDialog.getLatestDialog() as FlipSysQuestionInfoBottomDialog
        sheet.bottom_et_reply.setText("Say good morning")
        sheet.bottom_tv_send_reply.performClick()
        TestBackend.waitFor { detail.mAdapter!!.data.isNotEmpty() }
        val list = detail.findViewById<RecyclerView>(R.id.rcv_list)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 5000)
        // The header row has no tv_child_content, so this picks the first reply row and throws if
        // no row has one.
        val row = (0 until list.childCount).firstNotNullOf { list.getChildAt(it).findViewById<TextView>(R.id.tv_child_content) }
        // The expected text uses the nickname of the user with the mobile number flipSignIn signs
        // in by default.
        assertEquals("回复 ${BackendServer.store().userByMobile("13800000001").nickname}：Say good morning", row.text.toString())
        assertEquals("全部回复  1", detail.headView!!.findViewById<TextView>(R.id.tv_head_title).text.toString())

        val likes = detail.headView!!.findViewById<TextView>(R.id.tv_dianzan_num)
        detail.headView!!.findViewById<View>(R.id.iv_dianzan).performClick()
        // The expected like count has a leading space, exactly as the view shows it.
        TestBackend.waitFor { likes.text.toString() == " 1" }
        // The backend's record of the question confirms that both the like and the reply were
        // stored, not only shown.
        val stored = TestBackend.call("flipped/fz/question/detail", """{"recordId":"$id"}""").asJsonObject.getAsJsonObject("recordDetail")
        assertEquals(1, stored.get("likeSize").asInt)
        assertEquals(1, stored.get("replySize").asInt)
        val replies = TestBackend.call("flipped/fz/question/replyList", """{"recordId":"$id"}""").asJsonObject.getAsJsonArray("list")
        assertEquals("Say good morning", replies[0].asJsonObject.get("text").asString)
    }

    @Test
    fun aQuestionsDetailEmptiesItsRepliesWhenARefreshFindsNone() {
        val id = TestBackend.call("flipped/fz/question/ask", """{"unitNo":"F1U1","text":"How do I greet a teacher?"}""").asString
        // The reply's own id is taken from the answer, so it can be deleted below without going
        // through the screen.
        val reply = TestBackend.call("flipped/fz/question/reply", """{"recordId":"$id","text":"Say good morning"}""")
            .asJsonObject.getAsJsonObject("thisReplyDetail").get("id").asString
        // The detail opens straight from the record id extra, without the question list in front
        // of it.
        val detail = open<FlipQuestionInfoActivity>(INTENTKEY_SYS_RECORDID to id)
        TestBackend.waitFor { detail.mAdapter!!.data.size == 1 }

        // Deleting on the backend leaves the screen's list stale until the refresh below.
        TestBackend.call("flipped/fz/question/delete", """{"recordId":"$reply"}""") // the reply's author takes it back
        // Calling onRefresh directly runs the same reload as a pull to refresh.
        detail.onRefresh()
        TestBackend.waitFor { detail.mAdapter!!.data.isEmpty() }
    }

    /** Job 63: a reply sent after a refresh that dropped the chosen reply goes to the question itself. */
    @Test
    fun aReplySentAfterARefreshThatDroppedTheChosenReplyGoesToTheQuestion() {
        val id = TestBackend.call("flipped/fz/question/ask", """{"unitNo":"F1U1","text":"How do I greet a teacher?"}""").asString
        TestBackend.call("flipped/fz/question/reply", """{"recordId":"$id","text":"Say good morning"}""")
        TestBackend.call("flipped/fz/question/reply", """{"recordId":"$id","text":"Wave and smile"}""")
        val detail = open<FlipQuestionInfoActivity>(INTENTKEY_SYS_RECORDID to id)
        TestBackend.waitFor { detail.mAdapter!!.data.size == 2 }
        // The second reply is kept so that it can be deleted after the screen has chosen it.
        val chosen = detail.mAdapter!!.data[1]
        val list = detail.findViewById<RecyclerView>(R.id.rcv_list)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 5000)
        // Adapter positions count the header rows too, so the second reply is at 1 +
        // headerLayoutCount; with one header that is position 2.
        list.findViewHolderForAdapterPosition(1 + detail.mAdapter!!.headerLayoutCount)!!.itemView.performClick()

        TestBackend.call("flipped/fz/question/delete", """{"recordId":"${chosen.id}"}""") // its author takes it back
        detail.onRefresh()
        // One reply is left after the refresh, so the chosen reply is no longer in the screen's
        // data.
        TestBackend.waitFor { detail.mAdapter!!.data.size == 1 }
        detail.findViewById<View>(R.id.tv_reply).performClick()
        val sheet = ShadowDialog.getLatestDialog() as FlipSysQuestionInfoBottomDialog
        sheet.bottom_et_reply.setText("Thank you")
        sheet.bottom_tv_send_reply.performClick()
        // The backend is asked again on every poll until the new reply shows in the question's own
        // reply list, which proves it was sent to the question.
        TestBackend.waitFor {
            TestBackend.call("flipped/fz/question/replyList", """{"recordId":"$id","pageNum":"1"}""").toString().contains("Thank you")
        }
    }
}
