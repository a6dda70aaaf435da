package com.zalravia.fanzhuan.ui.activity

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.zalravia.fanzhuan.FlipAppContext
import com.zalravia.fanzhuan.R
import com.zalravia.fanzhuan.flipSignIn
import com.zalravia.one.TestBackend
import com.zalravia.one.findText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Job 73: a nickname edited on the Flip profile is stored on the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = FlipAppContext::class)
class FlipUserInfoActivityTest {

    @After
    fun stop() = TestBackend.stop()

    @Test
    fun anEditedNicknameIsStored() {
        TestBackend.start()
        flipSignIn()
        val page = Robolectric.buildActivity(FlipUserInfoActivity::class.java).setup().get()
        page.findViewById<View>(R.id.ll_name).performClick()
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        findEdit(dialog).setText("Lily")
        findText(dialog, "确定").performClick()

        assertEquals("Lily", page.findViewById<TextView>(R.id.tv_name).text.toString())
        TestBackend.waitFor { TestBackend.call("flipped/subverter/info").asJsonObject["nickname"].asString == "Lily" }
    }

    private fun findEdit(view: View): EditText = when (view) {
        is EditText -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOf { runCatching { findEdit(view.getChildAt(it)) }.getOrNull() }
        else -> throw NoSuchElementException()
    }
}
