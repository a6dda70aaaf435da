/*
 * Opens the about screen with a stored channel id and checks that its version line joins the
 * package's versionName with that channel, then that the back button finishes the activity.
 */
package com.zalravia.one.module.about

import com.zalravia.common.CommonApplication
import com.zalravia.common.persistence.XKeyValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {

    @Test
    fun showsVersionWithChannelAndGoesBack() {
        CommonApplication.setInitApp(1) // as the splash screen does
        // The channel is stored before the screen is set up, because the version line is checked
        // against it.
        XKeyValue.putString("channel_id", "test")
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val versionName = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName ?: ""

        assertEquals("V$versionName.test", activity.viewBinding.tvVersion.text.toString())
        activity.viewBinding.ivBack.performClick()
        assertTrue(activity.isFinishing)
    }
}
