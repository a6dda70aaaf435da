/*
 * Opens the level screen in custom mode through the "is_custom" extra and waits for the
 * difficulties from the backend. It checks that the heading, the two tag groups and the confirm
 * button stand in that order from top to bottom. It then picks the third difficulty and option row
 * 1, and confirms. Once the activity finishes, the backend user must hold the picked difficulty's
 * id and the ids of option rows 0 and 1.
 */
package com.zalravia.one.module.level

import android.content.Intent
import backendstub.BackendServer
import com.zalravia.common.CommonApplication
import com.zalravia.one.TestBackend
import com.zalravia.one.layOutOnScreen
import com.zalravia.one.windowTop
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LevelActivityTest {

    @Before
    fun setUp() {
        TestBackend.start()
        CommonApplication.setInitApp(1)
    }

    @After
    fun tearDown() = TestBackend.stop()

    @Test
    fun aChosenDifficultyAndInterestsAreSaved() {
        val userNo = TestBackend.signIn()
        val intent = Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), LevelActivity::class.java)
            .putExtra("is_custom", true)
        val activity = Robolectric.buildActivity(LevelActivity::class.java, intent).setup().get()
        // The tag children exist only once hardList has been filled from the backend.
        TestBackend.waitFor { activity.hardList.isNotEmpty() }
        // the heading 选择你的英语水平 on top, then the choices, then 确定
        layOutOnScreen(activity.window.decorView)
        // windowTop compares real positions only after layOutOnScreen has given the window a size.
        activity.viewBinding.run { assertTrue(windowTop(tvLevelTitle) < windowTop(tagCustomHard) && windowTop(tagCustomOption) < windowTop(tvLevelConfirm)) }

        activity.viewBinding.tagCustomHard.getChildAt(2).performClick()
        // Only option row 1 is clicked here. The saved options are still expected to start with
        // row 0's id.
        activity.viewBinding.tagCustomOption.getChildAt(1).performClick()
        activity.viewBinding.tvLevelConfirm.performClick()
        // Finishing marks the end of the save, so the store is read only after it.
        TestBackend.waitFor { activity.isFinishing }

        val user = BackendServer.store().user(userNo)
        assertEquals(activity.hardList[2].intId, user.hardType)
        assertEquals(listOf(activity.optionList[0].intId, activity.optionList[1].intId), user.options)
        // selectedList holds only index 2, the single difficulty clicked.
        assertTrue(activity.viewBinding.tagCustomHard.selectedList == setOf(2))
    }
}
