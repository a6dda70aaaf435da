/*
 * Checks that three list screens fill themselves from the test backend: ListeningStudyActivity's
 * category tabs and albums, VideoStudyActivity's daily long videos and categories, and
 * CollectionActivity opened for gid c1. Before each test, setUp marks the app initialised, starts
 * the backend and signs in the default user. Each test builds its activity with setup() and then
 * waits on the decor view's shownTexts until the expected titles appear.
 */
package com.zalravia.longvideo

import android.content.Intent
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import com.zalravia.longvideo.ui.collection.CollectionActivity
import com.zalravia.longvideo.ui.listening.ListeningStudyActivity
import com.zalravia.longvideo.ui.video.VideoStudyActivity
import com.zalravia.common.CommonApplication
import com.zalravia.one.TestBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Jobs 17, 18 and 21: the listening study tabs, the video study page and a long-video collection. */
@RunWith(RobolectricTestRunner::class)
class VideoListsTest {

    @Before
    fun setUp() {
        CommonApplication.setInitApp(1) // as the splash screen does
        TestBackend.start()
        TestBackend.signIn()
    }

    @After
    fun tearDown() = TestBackend.stop()

    @Test
    fun listeningStudyShowsTheAlbumsOfTheChosenTab() {
        val activity = Robolectric.buildActivity(ListeningStudyActivity::class.java).setup().get()
        val root = activity.window.decorView
        val tabs = activity.findViewById<TabLayout>(R.id.tab_category)
        // Tabs are counted only after the first tab's album title has shown, so the screen has
        // loaded by then.
        TestBackend.waitFor { "At the cafe" in root.shownTexts() }
        assertEquals(2, tabs.tabCount)
        TestBackend.waitFor { activity.findViewById<ImageView>(R.id.iv_category_cover).drawable != null } // the album's cover

        // Selecting the second tab has to replace the list with that tab's albums, which the wait
        // on its title confirms.
        tabs.getTabAt(1)!!.select()
        TestBackend.waitFor { "At the airport" in root.shownTexts() }
    }

    @Test
    fun videoStudyShowsDailyLongVideosAndCategories() {
        val activity = Robolectric.buildActivity(VideoStudyActivity::class.java).setup().get()
        val root = activity.window.decorView
        // Both a part title and a series title have to show in the same pass.
        TestBackend.waitFor {
            root.shownTexts().let { "Part 1: It starts to rain" in it && "The Lost Umbrella" in it }
        }
        assertTrue("初级" in root.shownTexts()) // its difficulty, as Home's card shows it
        assertEquals(2, activity.findViewById<TabLayout>(R.id.tab_category).tabCount)
    }

    @Test
    fun collectionShowsItsHeaderAndVideos() {
        // The gid extra picks which collection the activity asks the backend for.
        val intent = Intent(ApplicationProvider.getApplicationContext(), CollectionActivity::class.java)
            .putExtra("gid", "c1")
        val activity = Robolectric.buildActivity(CollectionActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        TestBackend.waitFor {
            root.shownTexts().let { "The Lost Umbrella" in it && "Part 2: The search" in it }
        }
    }
}
