/*
 * Opens the collect-group screen, waits for its single default group, then creates one more group
 * through the create dialog. It checks the screen's groupList, the left-to-right order of a row's
 * controls, and the server's type 0 directory list. Each test starts the backend and signs in
 * beforehand, and stops it afterwards.
 */
package com.zalravia.one.module.collect

import android.widget.EditText
import com.zalravia.common.CommonApplication
import com.zalravia.one.R
import com.zalravia.one.TestBackend
import com.zalravia.one.layOutOnScreen
import com.zalravia.one.windowPosition
import com.zalravia.one.module.collect.group.CollectVideoGroupActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CollectVideoGroupTest {
    @Before
    fun setUp() {
        TestBackend.start()
        CommonApplication.setInitApp(1) // what the splash screen does on start
        TestBackend.signIn()
    }

    @After
    fun tearDown() = TestBackend.stop()

    /** Job 41: a group created in the dialog is stored on the server and listed beside the default one. */
    @Test
    fun createdGroupIsStoredAndListed() {
        val activity = Robolectric.buildActivity(CollectVideoGroupActivity::class.java).setup().get()
        // A fresh user has only the default group, so the later count of 2 can only come from the
        // new group.
        TestBackend.waitFor { activity.groupList.size == 1 }

        activity.viewBinding.rlCreateGroup.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_group_name).setText("Travel")
        dialog.findViewById<android.view.View>(R.id.tv_save_group).performClick()
        // Saving goes to the server and groupList refills asynchronously, hence the wait rather
        // than an immediate check.
        TestBackend.waitFor { activity.groupList.size == 2 }

        // Groups whose isDefault is not 1 count as created ones; only the new group, named by its
        // dir, may be among them.
        assertEquals(listOf("Travel"), activity.groupList.filter { it.isDefault != 1 }.map { it.dir })
        // a row is led by the group's name, then 删除 and 更多 on its line
        layOutOnScreen(activity.window.decorView)
        val row = activity.viewBinding.rvEditGroup.getChildAt(0)
        // Each position's index 0 is compared for horizontal order and index 1 for vertical
        // placement below.
        val (name, delete, more) = listOf(R.id.tv_group_name, R.id.rl_delete_group, R.id.rl_group_more).map { windowPosition(row.findViewById(it)) }
        // Name, delete and more must run left to right, and the name's top must lie above the
        // delete control's bottom edge, which keeps them on one line.
        assertTrue(name[0] < delete[0] && delete[0] < more[0] && name[1] < delete[1] + row.findViewById<android.view.View>(R.id.rl_delete_group).height)
        val dirs = TestBackend.call("ygone/store/list/dir", """{"type":0}""").asJsonObject.getAsJsonArray("res")
        // The server too must hold both directories, the default and the new one.
        assertEquals(2, dirs.size())
    }
}
