package com.zalravia.fanzhuan.ui.activity

import androidx.recyclerview.widget.RecyclerView
import com.zalravia.common.CommonApplication
import com.zalravia.fanzhuan.R
import com.zalravia.one.findText
import com.zalravia.one.layOutOnScreen
import com.zalravia.one.windowTop
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 76: the SDK list (opened by nothing, so opened directly) leads each row with the SDK's name, then its purpose. */
@RunWith(RobolectricTestRunner::class)
class SDKInfoActivityTest {

    @Test
    fun aRowIsLedByTheSdksName() {
        CommonApplication.setInitApp(1) // as the splash screen does
        val activity = Robolectric.buildActivity(SDKInfoActivity::class.java).setup().get()
        layOutOnScreen(activity.window.decorView)
        val row = activity.findViewById<RecyclerView>(R.id.rcv_list).getChildAt(1) // after the header
        assertTrue(windowTop(findText(row, "微信开放平台SDK")) < windowTop(row.findViewById(R.id.tv_goal)))
    }
}
