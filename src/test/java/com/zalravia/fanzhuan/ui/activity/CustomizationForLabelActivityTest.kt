package com.zalravia.fanzhuan.ui.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backendstub.BackendServer
import com.zalravia.fanzhuan.FlipAppContext
import com.zalravia.fanzhuan.R
import com.zalravia.fanzhuan.flipSignIn
import com.zalravia.library_model.bean.LanrenMarkInfoDatas
import com.zalravia.one.TestBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Job 72: the onboarding reports the first guide video as watched; after it, it offers the
 * interests, and the one picked is bound on the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = FlipAppContext::class)
class CustomizationForLabelActivityTest {

    @After
    fun stop() = TestBackend.stop()

    @Test
    fun thePickedInterestIsBound() {
        TestBackend.start()
        val userNo = flipSignIn()
        val intent = Intent(ApplicationProvider.getApplicationContext(), CustomizationForLabelActivity::class.java)
            .putExtra("markInfo", LanrenMarkInfoDatas(video1 = 0))
        val page = Robolectric.buildActivity(CustomizationForLabelActivity::class.java, intent).setup().get()
        // the first guide video plays and is reported, so the server's mark info no longer offers it
        TestBackend.waitFor { TestBackend.call("flipped/subverter/markInfo").asJsonObject.get("video1").asInt == 1 }
        page.findViewById<View>(R.id.btn_skip_video).performClick() // the guide video is over
        TestBackend.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // a frame: the sheet lays out its rows

        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        sheet.findViewById<RecyclerView>(R.id.rcv_bottom_sheet).getChildAt(1).performClick()
        sheet.findViewById<View>(R.id.tv_bottom_submit).performClick()
        TestBackend.waitFor { BackendServer.store().user(userNo).interest.isNotEmpty() }
        assertEquals("Travel", BackendServer.store().user(userNo).interest)
    }
}
