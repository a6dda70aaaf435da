package com.zalravia.kidcourse

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zalravia.common.config.INTENTKEY_PREFIX
import com.zalravia.kidcourse.ui.course.CourseFragment
import com.zalravia.kidcourse.ui.detail.CourseDetailActivity
import com.zalravia.kidcourse.ui.note.CourseNoteListActivity
import com.zalravia.kidcourse.ui.unit.CourseUnitDetailVM
import com.zalravia.common.CommonApplication
import com.zalravia.one.TestBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Jobs 51, 52, 53 and 55: the kids course list, its detail, a homework note and the notes list. */
@RunWith(RobolectricTestRunner::class)
class KidsCourseTest {

    private lateinit var userNo: String

    @Before
    fun setUp() {
        CommonApplication.setInitApp(1) // as the splash screen does
        TestBackend.start()
        userNo = TestBackend.signIn()
    }

    @After
    fun tearDown() = TestBackend.stop()

    @Test
    fun courseTabListsTheCourses() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = CourseFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rv_course)
        TestBackend.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun courseDetailShowsTheCourseAndItsChapters() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), CourseDetailActivity::class.java)
            .putExtra(INTENTKEY_PREFIX, "K1")
        val activity = Robolectric.buildActivity(CourseDetailActivity::class.java, intent).setup().get()
        val title = activity.findViewById<TextView>(R.id.tv_course_detail_title)
        TestBackend.waitFor { title.text.isNotEmpty() }
        assertEquals("Phonics for kids", title.text.toString())
        val chapters = activity.findViewById<RecyclerView>(R.id.rv_course_detail)
        TestBackend.waitFor { (chapters.adapter?.itemCount ?: 0) > 0 }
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
    }
}
