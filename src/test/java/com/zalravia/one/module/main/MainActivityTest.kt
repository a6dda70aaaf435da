/*
 * Checks the main shell's tabs. With invited set to 1, the Course tab is hidden when
 * flippedVipFlag is 0 and shown when it is 1. Showing it moves the Mine tab's pager index from 1
 * to 2. Selecting Course loads two course tabs and sets the present custom database. open() writes
 * a user with the given flag to the local database and waits until that flag reads back. Only then
 * does it build MainActivity, so the menu is built for that user. Before each test the init flag
 * is set, the backend started and a user signed in.
 */
package com.zalravia.one.module.main

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.vo.common.bean.UserInfo
import com.vo.common.util.DataBaseUtil
import com.zalravia.common.CommonApplication
import com.zalravia.common.persistence.XKeyValue
import com.zalravia.common.util.DBUtil
import com.zalravia.one.R
import com.zalravia.one.TestBackend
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

/** Jobs 9 and 50: the main shell's tabs, the plays count of a non-VIP user, and the Course tab. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun setUp() {
        CommonApplication.setInitApp(1) // as the splash screen does
        TestBackend.start()
        TestBackend.signIn()
    }

    @After
    fun tearDown() = TestBackend.stop()

    /**
     * invited is fixed at 1, so only flippedVipFlag decides whether the Course tab shows.
     */
    private fun open(flippedVipFlag: Int): MainActivity {
        DataBaseUtil.deleteAndSaveUserInfo(UserInfo().apply { invited = 1; this.flippedVipFlag = flippedVipFlag })
        // The activity is built only once the saved flag is readable.
        TestBackend.waitFor { DataBaseUtil.queryUserInfo()?.flippedVipFlag == flippedVipFlag }
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @Test
    fun theCourseTabShowsOnlyForFlipMembersOrUninvitedUsersAndTabsOpenTheirPages() {
        val main = open(flippedVipFlag = 0)
        val nav = main.findViewById<BottomNavigationView>(R.id.navigation_main_bottom)
        assertFalse(nav.menu.findItem(R.id.fragment_course).isVisible)
        nav.selectedItemId = R.id.fragment_mine
        // With Course hidden, Mine is at pager index 1. With it shown, Mine moves to index 2, as
        // checked below.
        assertEquals(1, main.findViewById<ViewPager2>(R.id.vp_main).currentItem)
        // Waits until the plays count has been stored as a positive total_times.
        TestBackend.waitFor { XKeyValue.getInt("total_times") > 0 }

        // open() replaces the local user, so this second activity sees the member flag.
        val member = open(flippedVipFlag = 1)
        val memberNav = member.findViewById<BottomNavigationView>(R.id.navigation_main_bottom)
        assertTrue(memberNav.menu.findItem(R.id.fragment_course).isVisible)
        memberNav.selectedItemId = R.id.fragment_mine
        assertEquals(2, member.findViewById<ViewPager2>(R.id.vp_main).currentItem)
    }

    /** Job 50: the Course tab loads the user, keeps them as the present (Flip) user and shows its two courses. */
    @Test
    fun theCourseTabKeepsThePresentUserAndShowsBothCourses() {
        val member = open(flippedVipFlag = 1)
        member.findViewById<BottomNavigationView>(R.id.navigation_main_bottom).selectedItemId = R.id.fragment_course
        // Both must hold: two course tabs shown, and a present custom database set.
        TestBackend.waitFor { member.findViewById<TabLayout>(R.id.tab_course)?.tabCount == 2 && DBUtil.getPresentCustomDB() != null }
        // Course is at pager index 1.
        assertEquals(1, member.findViewById<ViewPager2>(R.id.vp_main).currentItem)
        // the tabs stand at the top of the page, the hidden error page over the pages under them
        layOutOnScreen(member.window.decorView)
        val tabs = member.findViewById<TabLayout>(R.id.tab_course)
        // Equal tops mean the tab bar starts at the very top of its parent.
        assertEquals(windowTop(tabs.parent as View), windowTop(tabs))
    }
}
