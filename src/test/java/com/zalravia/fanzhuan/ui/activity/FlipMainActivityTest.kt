package com.zalravia.fanzhuan.ui.activity

import android.os.Looper
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zalravia.fanzhuan.FlipAppContext
import com.zalravia.fanzhuan.R
import com.zalravia.fanzhuan.flipSignIn
import com.zalravia.one.TestBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Job 71: the Flip main shell's mine tab shows the signed-in user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = FlipAppContext::class)
class FlipMainActivityTest {

    @After
    fun stop() = TestBackend.stop()

    @Test
    fun theMineTabShowsTheFlipId() {
        TestBackend.start()
        val userNo = flipSignIn()
        val main = Robolectric.buildActivity(FlipMainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = 2
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // a frame: the pager lays out its pages
        val id = main.findViewById<TextView>(R.id.tv_userno)
        TestBackend.waitFor { id.text.isNotEmpty() }
        assertEquals("翻转ID：$userNo", id.text.toString())
    }
}
