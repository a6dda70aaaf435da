/*
 * Opens BottomWordDialog for "umbrella" over a bare AppCompatActivity and waits for the
 * explanation fetched from the backend. It then taps collect and waits for the label to change,
 * and opens a second dialog for the same word to see the saved state come back. Unlike the other
 * classes, the backend is started and signed in inside the test itself; tearDown stops it.
 */
package com.zalravia.longvideo

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import android.view.View
import com.zalravia.longvideo.dialog.BottomWordDialog
import com.zalravia.one.TestBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 26: a tapped word is looked up, shown, and saved to the learner's words. */
@RunWith(RobolectricTestRunner::class)
class WordLookupTest {

    @After
    fun tearDown() = TestBackend.stop()

    @Test
    fun bottomWordDialogShowsTheWordAndSavesIt() {
        TestBackend.start()
        TestBackend.signIn()
        // A plain AppCompatActivity only gives the dialog a host window, with no app screen under
        // it.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = BottomWordDialog(activity, "umbrella", 0, FrameLayout(activity), 0)
        dialog.show()
        val root = dialog.window!!.decorView
        TestBackend.waitFor { "n. a folding cover that keeps off the rain" in root.shownTexts() }

        assertEquals("umbrella", root.findViewById<AppCompatTextView>(R.id.tv_word).text.toString())
        assertEquals("收藏", root.findViewById<AppCompatTextView>(R.id.tv_word_collect).text.toString())

        // Tapping the collect row sends the save; the label changes only once that completes,
        // hence the wait.
        root.findViewById<View>(R.id.ll_word_collect).performClick()
        TestBackend.waitFor { root.findViewById<AppCompatTextView>(R.id.tv_word_collect).text == "已收藏" }

        // the server keeps it: a new look-up shows the word as saved
        val again = BottomWordDialog(activity, "umbrella", 0, FrameLayout(activity), 0)
        // A new dialog instance holds no state from the first one, so its label can only come from
        // the backend's fresh look-up.
        again.show()
        val againRoot = again.window!!.decorView
        TestBackend.waitFor { "n. a folding cover that keeps off the rain" in againRoot.shownTexts() }
        // Read only after the explanation has shown, that is, after the look-up response has
        // arrived.
        assertEquals("已收藏", againRoot.findViewById<AppCompatTextView>(R.id.tv_word_collect).text.toString())
    }
}
