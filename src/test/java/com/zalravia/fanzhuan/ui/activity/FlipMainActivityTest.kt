package com.zalravia.fanzhuan.ui.activity

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zalravia.common.persistence.XKeyValue
import com.zalravia.fanzhuan.FlipAppContext
import com.zalravia.fanzhuan.R
import com.zalravia.fanzhuan.flipSignIn
import com.zalravia.fanzhuan.ui.fragment.FlipMainStudyFragment
import com.zalravia.fanzhuan.ui.fragment.FlipMineFragment
import com.zalravia.one.TestBackend
import backendstub.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date

/**
 * Job 71: a signed-in Flip user with a level starts on the Flip main shell, whose requests carry the
 * token the Flip login keeps (the user's, not the main program's), and whose mine tab shows the user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = FlipAppContext::class)
class FlipMainActivityTest {

    @After
    fun stop() = TestBackend.stop()

    @Test
    fun aSecondStartGoesToTheMainPageWhoseMineTabShowsTheFlipId() {
        TestBackend.start()
        val userNo = flipSignIn()
        val id = mineTab().findViewById<TextView>(R.id.tv_userno)
        TestBackend.waitFor { id.text.isNotEmpty() }
        assertEquals("翻转ID：$userNo", id.text.toString())
    }

    /** A Flip VIP (made one by test code) sees the membership's end date on the study home and the mine tab. */
    @Test
    fun aVipSeesTheEndDateOnTheStudyHomeAndTheMineTab() {
        TestBackend.start()
        val end = System.currentTimeMillis() + 30 * 86_400_000L
        BackendServer.store().user(flipSignIn()).apply { flippedVipFlag = 1; flippedVipDeadline = end }
        val day = SimpleDateFormat("yyyy.MM.dd").format(Date(end))
        val main = mineTab()
        val deadline = main.findViewById<TextView>(R.id.tv_vip_deadline)
        TestBackend.waitFor { deadline.text.startsWith("会员有效期至") }
        assertEquals("会员有效期至$day", deadline.text.toString())
        val tip = main.findViewById<TextView>(R.id.tv_vip_sales_content)
        assertTrue(tip.text.toString(), tip.text.endsWith(" $day"))
        // the study home's membership card, a picture the stand-in serves
        val card = main.supportFragmentManager.fragments.filterIsInstance<FlipMainStudyFragment>().single().requireView().findViewById<ImageView>(R.id.iv_forever)
        TestBackend.waitFor { card.drawable != null }
    }

    /** A user who never chose a level has A0, which the mine tab's header shows. */
    @Test
    fun aUserWithNoLevelReadsA0OnTheMineTab() {
        TestBackend.start()
        flipSignIn("13800000003")
        val main = Robolectric.buildActivity(FlipMainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = 2
        val level = main.supportFragmentManager.fragments.filterIsInstance<FlipMineFragment>().single().requireView().findViewById<TextView>(R.id.tv_user_level)
        TestBackend.waitFor { level.text.isNotEmpty() }
        assertEquals("A0", level.text.toString())
    }

    /** The user (signed in, with a level) starts the Flip program again and opens the mine tab of the main page. */
    private fun mineTab(): FlipMainActivity {
        TestBackend.call("flipped/fz/subverter/alterLevel", """{"flippedUserLevel":"B1"}""")
        XKeyValue.putString("access_token", "") // only the main program's logins keep it here
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        Robolectric.buildActivity(FlipLaunchActivity::class.java).setup()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positiveButton).performClick()
        TestBackend.waitFor { shadowOf(app).peekNextStartedActivity() != null }

        val toMain = shadowOf(app).nextStartedActivity
        assertEquals(FlipMainActivity::class.java.name, toMain.component!!.className)
        val main = Robolectric.buildActivity(FlipMainActivity::class.java, toMain).setup().get()
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = 2
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // a frame: the pager lays out its pages
        return main
    }
}
