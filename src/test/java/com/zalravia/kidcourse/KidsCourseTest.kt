package com.zalravia.kidcourse

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zalravia.kidcourse.ui.course.CourseFragment
import com.zalravia.kidcourse.ui.detail.CourseDetailActivity
import com.zalravia.kidcourse.ui.note.CourseNoteListActivity
import com.zalravia.kidcourse.ui.unit.CourseUnitDetailActivity
import com.zalravia.kidcourse.ui.unit.CourseUnitDetailVM
import com.zalravia.common.CommonApplication
import com.zalravia.common.util.AppManager
import com.zalravia.common.util.cameraPerms
import com.zalravia.one.TestBackend
import com.zalravia.one.findText
import com.zalravia.one.layOutOnScreen
import com.zalravia.one.windowTop
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/** Jobs 51, 52, 53 and 55: the kids course list, its detail, a unit, a homework note (by camera) and the notes list opening its unit. */
@RunWith(RobolectricTestRunner::class)
class KidsCourseTest {

    private lateinit var userNo: String

    @Before
    fun setUp() {
        CommonApplication.setInitApp(1) // as the splash screen does
        AppManager.finishAllActivity() // the activities earlier tests left open
        TestBackend.start()
        userNo = TestBackend.signIn()
    }

    @After
    fun tearDown() = TestBackend.stop()

    /** Taps the first view with [id] under [list] (laid out first) and returns the activity it starts, opened. */
    private inline fun <reified T : Activity> tap(list: RecyclerView, id: Int): T {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // past the rows' double-tap guard
        list.measure(0, 0)
        list.layout(0, 0, 1080, 5000)
        list.findViewById<View>(id).performClick()
        var next: Intent? = null
        TestBackend.waitFor { next = next ?: shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity; next != null }
        assertEquals(T::class.java.name, next!!.component!!.className)
        return Robolectric.buildActivity(T::class.java, next).setup().get()
    }

    private fun shownUnit(unit: CourseUnitDetailActivity): String {
        val name = unit.findViewById<TextView>(R.id.tv_unit_name)
        TestBackend.waitFor { name.text.isNotEmpty() }
        return name.text.toString()
    }

    @Test
    fun courseCardOpensTheCourseItsChaptersAndAUnit() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = CourseFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rv_course)
        TestBackend.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, list.adapter!!.itemCount)

        val detail = tap<CourseDetailActivity>(list, R.id.ll_item_course)
        val title = detail.findViewById<TextView>(R.id.tv_course_detail_title)
        TestBackend.waitFor { title.text.isNotEmpty() }
        assertEquals("Phonics for kids", title.text.toString())
        val chapters = detail.findViewById<RecyclerView>(R.id.rv_course_detail)
        TestBackend.waitFor { // the first chapter opens with its units
            chapters.measure(0, 0)
            chapters.layout(0, 0, 1080, 5000)
            chapters.findViewById<RecyclerView>(R.id.rv_course_unit)?.adapter?.itemCount == 3
        }
        assertFalse(chapters.findViewById<View>(R.id.tv_unit_loading_retry).isShown) // no loading error beside the units
        // a unit row: its sort label beside its name
        assertEquals("Unit 1", chapters.findViewById<TextView>(R.id.tv_unit_sort).text.toString())
        assertEquals("A is for apple", chapters.findViewById<TextView>(R.id.tv_unit_name).text.toString())

        assertEquals("Unit 1 A is for apple", shownUnit(tap(chapters, R.id.ll_item_course_unit)))
    }

    @Test
    fun uploadedNoteIsStoredAndListed() {
        val vm = CourseUnitDetailVM()
        vm.uploadCourseNote(101, "http://localhost/files/note.png")
        TestBackend.waitFor { vm.uploadNoteData.value != null }

        val activity = Robolectric.buildActivity(CourseNoteListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_course_note)
        TestBackend.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, list.adapter!!.itemCount)
        // titled, 返回 in the top bar, and the note straight under it, read as its sort label and name
        layOutOnScreen(activity.window.decorView)
        val title = windowTop(findText(activity.window.decorView, "我的笔记"))
        assertTrue(windowTop(activity.findViewById(R.id.rl_back)) < windowTop(list) && windowTop(list.getChildAt(0)) - title < 64)
        assertEquals("Unit 1 A is for apple", list.findViewById<TextView>(R.id.tv_unit_title).text.toString())
        assertEquals("Unit 1 A is for apple", shownUnit(tap(list, R.id.ll_item_course_note)))
    }

    /** A unit whose lesson was watched, with its note sheet opened from 上传笔记. */
    private fun noteSheet(): Pair<CourseUnitDetailActivity, TextView> {
        TestBackend.call("flipped/kids/course/finishUnit", """{"unitId":103}""") // its lesson watched
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(*cameraPerms.toTypedArray())
        val unit = Robolectric.buildActivity(CourseUnitDetailActivity::class.java, Intent(app, CourseUnitDetailActivity::class.java).putExtra("unitId", 103)).setup().get()
        val button = unit.findViewById<TextView>(R.id.btn_note_state)
        TestBackend.waitFor { button.text == "上传笔记" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // past the double-tap guard
        button.performClick()
        return unit to button
    }

    @Test
    fun noteTakenWithTheCameraIsUploaded() {
        val (unit, button) = noteSheet()
        unit.dialog!!.viewBinding.layoutUpload.ivChapterCamera.performClick()

        // the camera, as a device's: the photo written to the address it was given, then OK
        val camera = shadowOf(unit).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        val photo = unit.contentResolver.openFileDescriptor(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!, "w")!!
        FileOutputStream(photo.fileDescriptor).use {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        shadowOf(unit).receiveResult(camera, Activity.RESULT_OK, null)

        TestBackend.waitFor { button.text == "已上传" }
    }

    /** A picture picked from the album (the gallery answers GET_CONTENT with it) is uploaded as the note; decoded by the native graphics the start command runs. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun notePickedFromTheAlbumIsUploaded() {
        val (unit, button) = noteSheet()
        unit.dialog!!.viewBinding.layoutUpload.ivChapterAdd.performClick()

        val gallery = shadowOf(unit).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.action)
        val picture = File(unit.cacheDir, "picked.jpg")
        FileOutputStream(picture).use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(unit).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))

        TestBackend.waitFor { button.text == "已上传" }
    }
}
