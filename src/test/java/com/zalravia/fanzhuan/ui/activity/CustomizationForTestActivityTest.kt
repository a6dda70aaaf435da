/*
 * Opens the placement test activity from an Intent carrying a part index and a question index,
 * then checks that the view model's page data, the pager's adapter and the fragment manager agree.
 * TestBackend is never started here, so the activity has no server to reach.
 */
package com.zalravia.fanzhuan.ui.activity

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.zalravia.common.CommonApplication
import com.zalravia.common.config.intentKey_PartPosition
import com.zalravia.common.config.intentKey_ToppicPosition
import com.zalravia.fanzhuan.R
import com.zalravia.fanzhuan.ui.fragment.TestSelectFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 72: the placement test opens the asked question of the asked part from the test file. */
@RunWith(RobolectricTestRunner::class)
class CustomizationForTestActivityTest {

    @Test
    fun theFirstQuestionOfTheSecondPartIsAChoice() {
        // This is set before the activity is built, so its setup sees the same init value the
        // launcher leaves.
        CommonApplication.setInitApp(1) // as the launcher does
        val intent = Intent(ApplicationProvider.getApplicationContext(), CustomizationForTestActivity::class.java)
            .putExtra(intentKey_PartPosition, 1)
            .putExtra(intentKey_ToppicPosition, 0)
        // setup() drives create, start and resume, so the view model and the pager are filled by
        // the time get() returns.
        val activity = Robolectric.buildActivity(CustomizationForTestActivity::class.java, intent).setup().get()
        // Part index 1 is the second part; its section list has two entries, yet the pager below
        // holds one page.
        assertEquals(2, activity.mViewModel.mPageData.value!!.sectionValue!!.size)
        assertEquals(1, activity.findViewById<ViewPager>(R.id.vp_content).adapter!!.count)
        // single() throws unless exactly one fragment is attached, so this also checks that no
        // other page was added.
        assertTrue(activity.supportFragmentManager.fragments.single() is TestSelectFragment)
    }
}
